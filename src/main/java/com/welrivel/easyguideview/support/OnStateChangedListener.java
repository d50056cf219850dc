package com.welrivel.easyguideview.support;

import android.view.View;

/**
 * Callbacks for show, dismiss and clicks on the highlighted view.
 */
public interface OnStateChangedListener {

    void onShow();

    void onDismiss();

    void onHeightlightViewClick(View mHeightlightView);
}
