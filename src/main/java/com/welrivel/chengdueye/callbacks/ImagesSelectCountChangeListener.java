/*
 * A single callback that receives a count of selected images as an int.
 */
package com.welrivel.chengdueye.callbacks;

public interface ImagesSelectCountChangeListener {

    void onCountChange(int count);
}
