/*
 * Lets an activity be closed by dragging its content to the right from the left screen edge.
 * EnableSwipeTabActivity moves the decor view's first child into a SwipeBackLayout once and sets
 * its enabled flag, while DisableSwipeActivity only clears that flag and leaves the wrapper in
 * place. The layout takes over a gesture in onInterceptTouchEvent; onTouchEvent then moves the
 * content and either slides it off and finishes the activity or springs it back, both reading the
 * down position kept in downX and downY.
 */
package com.welrivel.chengdueye.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe-back: a drag from the left screen edge moves the screen to the right and closes it when
 * released past a third of the width.
 */
public class SwipeBackHelperUtils {

    /** Turns swipe-back on for the activity (it is off unless turned on). */
    public static void EnableSwipeTabActivity(Activity activity) {
        // An existing wrapper is reused, so repeated calls never nest one layout inside another.
        SwipeBackLayout layout = find(activity);
        if (layout == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View content = decor.getChildAt(0);
            // The content is detached first because a view can have only one parent.
            decor.removeView(content);
            layout = new SwipeBackLayout(activity);
            layout.addView(content);
            decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        layout.enabled = true;
    }

    public static void DisableSwipeActivity(Activity activity) {
        SwipeBackLayout layout = find(activity);
        if (layout != null) {
            layout.enabled = false;
        }
    }

    private static SwipeBackLayout find(Activity activity) {
        View first = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        return first instanceof SwipeBackLayout ? (SwipeBackLayout) first : null;
    }

    private static class SwipeBackLayout extends FrameLayout {
        private final Activity activity;
        private final int edge;
        /**
         * Minimum rightward travel in pixels before a drag counts as a swipe, so taps and small
         * jitters still reach the children.
         */
        private final int touchSlop;
        boolean enabled;
        private float downX;
        private float downY;

        SwipeBackLayout(Activity activity) {
            super(activity);
            this.activity = activity;
            edge = CommonUtils.dip2px(activity, 20);
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        private View content() {
            return getChildAt(0);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!enabled) {
                return false;
            }
            // The down itself is never intercepted, so children still get taps; only its position
            // is kept.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downX <= edge) {
                // Example, with the down inside edge and touchSlop 24: down at (10, 300) and a
                // move to (50, 320) give dx 40, above 24 and above the 20 of vertical travel, so
                // the gesture is taken over.
                float dx = ev.getX() - downX;
                // A mainly horizontal drag to the right that began at the edge is a swipe-back.
                return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!enabled) {
                return false;
            }
            // Clamped at 0, so dragging left of the start leaves the content in place instead of
            // moving it left.
            float dx = Math.max(0, ev.getX() - downX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // A down reaches here only when no child took it; claiming it only near the
                    // edge keeps the rest of that gesture here.
                    return downX <= edge;
                case MotionEvent.ACTION_MOVE:
                    content().setTranslationX(dx);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Example with width 1080: a release at dx 400 passes 360 and finishes the
                    // activity, while dx 300 springs back. A cancel always springs back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                        content().animate().translationX(getWidth()).setDuration(150)
                                .withEndAction(() -> {
                                    activity.finish();
                                    activity.overridePendingTransition(0, 0);
                                });
                    } else {
                        content().animate().translationX(0).setDuration(150);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
