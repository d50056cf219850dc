/*
 * Forwards every scroll change to one listener. Each change also reschedules a single delayed idle
 * callback, so onScrollIdle fires once after scrolling pauses for IDLE_DELAY ms. While no listener
 * is set, no change is reported and no idle callback is scheduled.
 */
package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change, and reports idle once no scroll change has come for
 * IDLE_DELAY ms.
 */
public class NotifyingScrollView extends ScrollView {

    private static final long IDLE_DELAY = 100;

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);

        void onScrollIdle();
    }

    private OnScrollChangedListener mOnScrollChangedListener;

    private final Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again here, because the listener may be cleared while the callback is
            // waiting.
            if (mOnScrollChangedListener != null) {
                mOnScrollChangedListener.onScrollIdle();
            }
        }
    };

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
            // Each change pushes the idle report back.
            removeCallbacks(idleRunnable);
            // For example, changes at 0, 40 and 80 ms lead to one idle report at about 180 ms.
            postDelayed(idleRunnable, IDLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending idle report, so none arrives after the view leaves the window.
        removeCallbacks(idleRunnable);
        super.onDetachedFromWindow();
    }
}
