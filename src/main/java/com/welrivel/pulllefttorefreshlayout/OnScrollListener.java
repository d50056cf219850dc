package com.welrivel.pulllefttorefreshlayout;

public interface OnScrollListener {
    /**
     * Called on each scroll change, with isFirstShow as the caller passes it.
     */
    void onScrollChange(boolean isFirstShow);
}
