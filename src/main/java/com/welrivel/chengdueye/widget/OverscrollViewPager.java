/*
 * Wraps a full-size ViewPager that it creates itself, and watches touches before the pager sees
 * them. A down event stores the start x and clears the reported flag. The first move beyond the
 * touch slop classifies the drag once, using the pager's current page and the sign of dx. Later
 * moves in the same gesture are ignored until the next down event.
 */
package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Banner frame around a ViewPager (getOverscrollView) that reports, once per drag, where a
 * horizontal drag started: pulling right on the first page calls onBannerFirst, pulling left on
 * the last page calls onBannerLast, and any other drag calls onBannerIng.
 */
public class OverscrollViewPager extends FrameLayout {

    public interface OnBannerLastListener {
        void onBannerFirst(ViewPager v);

        void onBannerIng(ViewPager v);

        void onBannerLast(ViewPager v);
    }

    private final ViewPager viewPager;
    private final int touchSlop;
    private OnBannerLastListener listener;
    private float downX;
    private boolean reported;

    public OverscrollViewPager(Context context) {
        this(context, null);
    }

    public OverscrollViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverscrollViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The distance in pixels a finger must travel before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getOverscrollView() {
        return viewPager;
    }

    public void setOnBannerLastListener(OnBannerLastListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                reported = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // For example, with a slop of 16 px, a 10 px move reports nothing and the first
                // move past 16 px reports. While there is no listener or no adapter, nothing is
                // reported.
                if (!reported && listener != null && viewPager.getAdapter() != null && Math.abs(dx) > touchSlop) {
                    // Set before the listener is called, so one gesture never reports twice.
                    reported = true;
                    int position = viewPager.getCurrentItem();
                    int last = viewPager.getAdapter().getCount() - 1;
                    // With a single page, position 0 is both first and last: pulling right reports
                    // first, and pulling left reports last.
                    if (position == 0 && dx > 0) {
                        listener.onBannerFirst(viewPager);
                    } else if (position == last && dx < 0) {
                        listener.onBannerLast(viewPager);
                    } else {
                        listener.onBannerIng(viewPager);
                    }
                }
                break;
            default:
                break;
        }
        // The pager still gets every event, so it pages as usual.
        return super.dispatchTouchEvent(ev);
    }
}
