package com.welrivel.chengdueye.callbacks;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Passes the position, the flag isText and the image view involved.
 */
public interface OnEditContentClick {
    void onClick(int pos, boolean isText, SimpleDraweeView img);
}
