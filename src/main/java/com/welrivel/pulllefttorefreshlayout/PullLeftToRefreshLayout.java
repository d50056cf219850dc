/*
 * Lets a horizontally scrolling child be dragged left past its end to uncover a label, and fires a
 * refresh on release. onInterceptTouchEvent takes over a gesture once a leftward, mostly
 * horizontal move passes the touch slop while the child cannot scroll further right. onTouchEvent
 * then turns finger distance into an offset, applied as translationX to both the child and the
 * label. The fields downX, pulling and offset carry state between the two handlers, and springBack
 * returns offset to zero through the same setOffset path. The label is added in onFinishInflate,
 * so the content child is expected to come from inflation.
 */
package com.welrivel.pulllefttorefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a horizontally scrolling child. Once the child is at its right end, pulling further left
 * drags it aside (at half the finger speed) and uncovers a "more" label at the right edge.
 * Released past the label's width it calls OnRefreshListener.onRefresh; either way it springs
 * back. The OnScrollListener hears true when such a pull starts and false when it ends.
 */
public class PullLeftToRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * The offset moves half the finger distance: a 100 px drag to the left gives an offset of -50.
     */
    private static final float RESISTANCE = 0.5f;

    /**
     * A drag must pass this scaled slop from ViewConfiguration before a pull begins.
     */
    private final int touchSlop;
    private final TextView footer;
    private OnRefreshListener onRefreshListener;
    private OnScrollListener onScrollListener;
    /**
     * Reference point for dx. It is reset when a pull starts, so the offset grows from zero
     * instead of jumping by the slop.
     */
    private float downX, downY;
    private boolean pulling;
    /**
     * The current translation, always zero or negative. It is read on release to decide whether to
     * refresh.
     */
    private float offset;
    /**
     * Holds the last spring-back, so a new pull can cancel it part way through.
     */
    private ValueAnimator springAnimator;

    public PullLeftToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullLeftToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullLeftToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        footer = new TextView(context);
        footer.setText("查看更多");
        footer.setEms(1);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // A fixed 40 dp width. Its measured value is the refresh threshold and half the largest
        // offset.
        footer.setLayoutParams(new LayoutParams((int) (40 * density), LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated child, so the label draws above it.
        addView(footer);
    }

    /**
     * Returns the first child that isn't the label, or null if there is none.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != footer) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (footer.getParent() == this) {
            // Parked just past the right edge, vertically centred.
            int footerTop = (getHeight() - footer.getMeasuredHeight()) / 2;
            // Placed just past the right edge, so a negative translationX slides it into view.
            // Example: with a width of 1080 and a 120 px label, it spans 1080 to 1200 and is fully
            // shown at offset -120.
            footer.layout(getWidth(), footerTop, getWidth() + footer.getMeasuredWidth(), footerTop + footer.getMeasuredHeight());
        }
    }

    private boolean canPull() {
        View content = getContent();
        // canScrollHorizontally(1) returns false when the content is at its right end or cannot
        // scroll, and only then may a left pull start.
        return content != null && !content.canScrollHorizontally(1);
    }

    private void setPulling(boolean value) {
        // Only real changes reach the listener, so repeated calls with the same value notify it
        // once.
        if (pulling != value) {
            // Starting a pull stops a running spring-back; otherwise its frames would overwrite
            // the finger's offset.
            if (value && springAnimator != null) {
                springAnimator.cancel();
            }
            pulling = value;
            if (onScrollListener != null) {
                onScrollListener.onScrollChange(value);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The gesture is taken from the child only for a leftward move past the slop that
                // is more horizontal than vertical, with the content at its end. Example: with a
                // slop of 8, dx -20 and dy 5 intercept, and dx -20 with dy 30 does not.
                if (dx < -touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && canPull()) {
                    // Rebases here so the first offset after interception is zero.
                    downX = ev.getX();
                    setPulling(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The layout claims the gesture only when a pull is possible; returning false
                // stops later events of this gesture from coming here.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Covers touches that reach this layout directly because no child took them, so
                // interception never ran.
                if (!pulling && dx < -touchSlop) {
                    downX = ev.getX();
                    dx = 0;
                    setPulling(true);
                }
                if (pulling) {
                    // The offset is clamped to [-2 × label width, 0]. With a 120 px label, dx -300
                    // gives -150, dx -600 gives -240 after clamping, and any rightward dx gives 0.
                    int max = footer.getMeasuredWidth() * 2;
                    setOffset(Math.max(-max, Math.min(0, dx * RESISTANCE)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    // Read before springBack starts moving offset. Refresh needs the label fully
                    // uncovered.
                    boolean refresh = -offset >= footer.getMeasuredWidth();
                    springBack();
                    setPulling(false);
                    // A cancelled gesture springs back but never refreshes.
                    if (refresh && onRefreshListener != null && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        onRefreshListener.onRefresh();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void setOffset(float value) {
        offset = value;
        View content = getContent();
        if (content != null) {
            content.setTranslationX(value);
        }
        footer.setTranslationX(value);
        // The text switches once the label is fully uncovered, signalling that a release will
        // refresh.
        footer.setText(-value >= footer.getMeasuredWidth() ? "释放查看" : "查看更多");
    }

    private void springBack() {
        // Animates from the current offset to zero over 250 ms. Each frame goes through setOffset,
        // so the content and the label move together.
        ValueAnimator animator = ValueAnimator.ofFloat(offset, 0).setDuration(250);
        springAnimator = animator;
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }
}
