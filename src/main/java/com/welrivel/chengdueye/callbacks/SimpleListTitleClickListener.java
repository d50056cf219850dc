/*
 * A single callback with no arguments for a title click, carrying no position or data.
 */
package com.welrivel.chengdueye.callbacks;

public interface SimpleListTitleClickListener {
    void onTitleClick();
}
