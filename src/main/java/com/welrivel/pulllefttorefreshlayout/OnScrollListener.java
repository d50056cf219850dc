package com.welrivel.pulllefttorefreshlayout;

public interface OnScrollListener {
    /**
     * Called when the pull state changes, with pulling true when a pull starts and false when it ends.
     */
    void onScrollChange(boolean pulling);
}
