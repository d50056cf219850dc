/*
 * Declares the drag and swipe callbacks a list adapter implements, plus access to its rows.
 */
package com.welrivel.chengdueye.adapter.BbsEditAdapter;

import java.util.List;

/**
 * RecyclerView移动Item效果
 */
public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);//在滑动

    void onItemMove(int fromPosition, int toPosition);//移动

    List getData();
}
