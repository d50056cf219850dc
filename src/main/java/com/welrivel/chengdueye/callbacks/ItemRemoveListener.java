package com.welrivel.chengdueye.callbacks;

public interface ItemRemoveListener {

    /**
     * Receives the index of the removed item.
     */
    void onItemRemoved(int positon);
}
