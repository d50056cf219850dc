package com.welrivel.chengdueye.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that, dragged past its first or last page, moves its pages along at half the finger
 * speed and springs them back on release, instead of showing the edge glow.
 */
public class BounceBackViewPager extends ViewPager {

    private static final float RESISTANCE = 0.5f;

    private float lastX;
    private float moveDx;
    private float overscroll;
    private ValueAnimator backAnimator;

    public BounceBackViewPager(Context context) {
        this(context, null);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The finger movement is tracked here, because onTouchEvent only sees the moves after the
        // pager has taken over the drag.
        float x = ev.getX();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            moveDx = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            moveDx = x - lastX;
        }
        lastX = x;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Whether a drag towards direction (-1 = past the first page, 1 = past the last page) may bounce.
     */
    protected boolean canBounce(int direction) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (backAnimator != null) {
                    backAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                boolean atStart = !canScrollHorizontally(-1) && canBounce(-1);
                boolean atEnd = !canScrollHorizontally(1) && canBounce(1);
                if (overscroll != 0 || (moveDx > 0 && atStart) || (moveDx < 0 && atEnd)) {
                    float next = overscroll + moveDx * RESISTANCE;
                    // Moving back past the rest position ends the bounce; paging then resumes.
                    if ((overscroll > 0 && next < 0) || (overscroll < 0 && next > 0)) {
                        next = 0;
                    }
                    if (backAnimator != null) {
                        backAnimator.cancel();
                    }
                    setOverscroll(next);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overscroll != 0) {
                    springBack();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setOverscroll(float value) {
        overscroll = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(value);
        }
    }

    private void springBack() {
        backAnimator = ValueAnimator.ofFloat(overscroll, 0).setDuration(250);
        backAnimator.addUpdateListener(a -> setOverscroll((Float) a.getAnimatedValue()));
        backAnimator.start();
    }
}
