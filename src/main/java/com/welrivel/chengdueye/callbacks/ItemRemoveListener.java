package com.welrivel.chengdueye.callbacks;

public interface ItemRemoveListener {

    /**
     * Receives the type of the removed item.
     */
    void onItemRemoved(int type);
}
