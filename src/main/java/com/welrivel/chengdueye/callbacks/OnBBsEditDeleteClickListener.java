/*
 * A single callback that receives the position of the item whose delete control was clicked.
 */
package com.welrivel.chengdueye.callbacks;

public interface OnBBsEditDeleteClickListener {
    void onDeleteClick(int position);
}
