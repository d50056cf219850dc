/*
 * Adds a bottom offset of size pixels to every row except the adapter's last one. When a paint
 * exists, it fills that gap with a bar across the list's padded width. Offsets and painting both
 * use isLast, so each gap and its bar match.
 */
package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap below every row of a vertical list except the last, painted in a colour (nothing is painted
 * for a transparent one). Use the static factories.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint;

    public DividerItemDecoration(int size, int color) {
        this.size = size;
        // A fully transparent colour leaves paint null, so onDraw draws nothing and the list
        // background shows through the gap.
        if (Color.alpha(color) == 0) {
            paint = null;
        } else {
            paint = new Paint();
            paint.setColor(color);
        }
    }

    /**
     * 1 px light grey line between rows.
     */
    public static RecyclerView.ItemDecoration get1pxDividerV(Context context) {
        return new DividerItemDecoration(1, Color.parseColor("#e5e5e5"));
    }

    /**
     * 10 dp transparent gap between rows, so the list background shows through.
     */
    public static RecyclerView.ItemDecoration getDefaultDividerTransV(Context context) {
        // Rounds 10 dp to the nearest pixel, for example 27.5 + 0.5 = 28 px at density 2.75.
        return new DividerItemDecoration((int) (10 * context.getResources().getDisplayMetrics().density + 0.5f),
                Color.TRANSPARENT);
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter, every row counts as the last one, so no gaps are added.
        return parent.getAdapter() == null || position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        // The bar spans the list's width inside its side padding, not the row's own bounds.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps the bar under its row while item animations move the
            // row.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + size, paint);
        }
    }
}
