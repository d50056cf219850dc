/*
 * A single callback that reports the position at which an add action was clicked.
 */
package com.welrivel.chengdueye.callbacks;

public interface EditAddClickListener {
    void onAddClick(int position);
}
