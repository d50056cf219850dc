/*
 * Lets a scrollable child that implements IBounceInnerView be pulled past its edge with resistance
 * and springs it back. The first such child added is taken as the inner view.
 * onInterceptTouchEvent claims a gesture only after it passes the touch slop toward an edge the
 * child reports it is at; onTouchEvent then adds half of each finger step to offset and applies it
 * as a translation. On release or cancel an animator brings offset back to 0 in 250 ms. startPos,
 * lastPos and offset are shared by both handlers and the animator.
 */
package com.welrivel.chengdueye.widget.bounceview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame around a scrollable child that implements IBounceInnerView. When that child reports it
 * sits at its start (or end) and the finger keeps pulling that way, the child follows the finger
 * at half speed along its pull orientation and springs back on release.
 */
public class BounceLayout extends FrameLayout {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    /**
     * Each finger step moves the child by half as much, e.g. 40 px of finger motion gives 20 px.
     */
    private static final float RESISTANCE = 0.5f;

    private IBounceInnerView innerView;
    private final int touchSlop;
    /**
     * Where the gesture began along the pull axis; the slop test measures from here.
     */
    private float startPos;
    /**
     * Last position applied, so each MOVE adds only the step since the one before.
     */
    private float lastPos;
    /**
     * Current translation of the child; it carries over between gestures while the spring-back is
     * running.
     */
    private float offset;
    private ValueAnimator backAnimator;

    public BounceLayout(Context context) {
        this(context, null);
    }

    public BounceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The first child that can bounce is the one moved.
        if (innerView == null && child instanceof IBounceInnerView) {
            innerView = (IBounceInnerView) child;
            innerView.setBounceParent(this);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == innerView) {
            innerView = null;
        }
    }

    private float position(MotionEvent ev) {
        // The axis follows the child's pull orientation, so one layout serves both directions.
        return innerView.getPullOrientation() == Orientation.HORIZONTAL ? ev.getX() : ev.getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (innerView == null) {
            return false;
        }
        float pos = position(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startPos = lastPos = pos;
                return false;
            case MotionEvent.ACTION_MOVE:
                // A positive d pulls down or right, which is allowed only when the child is at its
                // start; a negative d needs it to be at its end.
                float d = pos - startPos;
                if (Math.abs(d) > touchSlop
                        && ((d > 0 && innerView.isReadyForPullStart()) || (d < 0 && innerView.isReadyForPullEnd()))) {
                    // Stopping a running spring-back lets the new pull continue from the current
                    // offset instead of fighting the animator.
                    if (backAnimator != null) {
                        backAnimator.cancel();
                    }
                    // Resetting lastPos to the interception point keeps the slop distance out of
                    // the first step, so the child does not jump.
                    lastPos = pos;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (innerView == null) {
            return super.onTouchEvent(ev);
        }
        float pos = position(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN reaches here when no child consumed it; any spring-back in progress is
                // halted at its current offset.
                if (backAnimator != null) {
                    backAnimator.cancel();
                }
                startPos = lastPos = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                // E.g. offset 0 and a 30 px finger step give next = 15.
                float next = offset + (pos - lastPos) * RESISTANCE;
                lastPos = pos;
                // The child is only pulled away from the edge it sits at, never across it.
                if ((offset > 0 && next < 0) || (offset < 0 && next > 0)) {
                    // E.g. offset 10 and a step of -30 give next = -5, which is held at 0.
                    next = 0;
                }
                setOffset(next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL springs back too, so the child never stays displaced when the gesture is
                // taken away.
                backAnimator = ValueAnimator.ofFloat(offset, 0).setDuration(250);
                backAnimator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
                backAnimator.start();
                return true;
            default:
                return true;
        }
    }

    private void setOffset(float value) {
        offset = value;
        View child = (View) innerView;
        if (innerView.getPullOrientation() == Orientation.HORIZONTAL) {
            // Only the translation changes, so the child's layout and bounds stay as they are.
            child.setTranslationX(value);
        } else {
            child.setTranslationY(value);
        }
    }
}
