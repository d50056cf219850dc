/*
 * Reserves 1 px gaps in getItemOffsets and paints them in onDraw. Both decide from the adapter
 * position whether a cell is in the last column or the last row. Both checks assume cells fill
 * each row left to right with one span each, so position p sits in column p % spanCount.
 */
package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 1 px light grey grid lines: one at the right of every cell but the last column and one below
 * every cell but the last row. The span count comes from a GridLayoutManager (1 otherwise).
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SIZE = 1;
    private final Paint paint = new Paint();

    public DividerGridItemDecoration(Context context) {
        paint.setColor(Color.parseColor("#e5e5e5"));
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // For example, with 3 spans, positions 2, 5 and 8 end their rows and get no right gap.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // The last row holds the leftover items, or a full row when the count divides evenly: 7
        // items in 3 spans start it at position 6, and 6 items start it at 3.
        int lastRowStart = itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        return position >= lastRowStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        // With no adapter the count is 0, which puts lastRowStart below every position, so no
        // bottom gaps are reserved.
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.set(0, 0, isLastColumn(position, spanCount) ? 0 : SIZE,
                isLastRow(position, spanCount, itemCount) ? 0 : SIZE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastColumn(position, spanCount)) {
                int left = child.getRight() + params.rightMargin;
                // The vertical line runs SIZE past the cell's bottom, so it fills the corner where
                // it meets the horizontal line below.
                c.drawRect(left, child.getTop() - params.topMargin, left + SIZE,
                        child.getBottom() + params.bottomMargin + SIZE, paint);
            }
            if (!isLastRow(position, spanCount, itemCount)) {
                int top = child.getBottom() + params.bottomMargin;
                // The horizontal line spans the cell's full width, including its side margins.
                c.drawRect(child.getLeft() - params.leftMargin, top, child.getRight() + params.rightMargin, top + SIZE, paint);
            }
        }
    }
}
