/*
 * Two callbacks that separate a click on a text item from a click on an image item, both by
 * position.
 */
package com.welrivel.chengdueye.callbacks;

public interface NewTextOrImageCilckListener {
    void onTextClick(int position);

    void onImageClick(int position);
}
