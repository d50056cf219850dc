// Stand-in for the unavailable library com.liaoinstan.springview (SpringView): wraps one content view and, when
// the content cannot scroll up any more, lets the user pull it down to reveal the header. Released past the
// header's limit height it springs to the spring height and calls OnFreshListener.onRefresh();
// onFinishFreshAndLoad() springs it back. Only the top edge (header) is implemented: the app sets Give.TOP.
package com.liaoinstan.springview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SpringView extends ViewGroup {

    public enum Give {BOTH, TOP, BOTTOM, NONE}

    public interface OnFreshListener {
        void onRefresh();

        /**
         * Never called here, as nothing triggers a load at the bottom.
         */
        void onLoadmore();
    }

    /** The header contract: getView may inflate into viewGroup (attachToRoot) or return a detached view. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        int getDragLimitHeight(View rootView);

        int getDragMaxHeight(View rootView);

        int getDragSpringHeight(View rootView);

        void onPreDrag(View rootView);

        void onDropAnim(View rootView, int dy);

        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private final int touchSlop;
    private Give give = Give.BOTH;
    private OnFreshListener listener;
    private DragHander headerHander;
    private View header;
    private int offset;
    private float startY, lastY;
    private boolean dragging, refreshing;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setGive(Give give) {
        this.give = give;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander headerHander) {
        if (header != null) removeView(header);
        this.headerHander = headerHander;
        int before = getChildCount();
        View view = headerHander.getView(LayoutInflater.from(getContext()), this);
        if (getChildCount() == before) addView(view);
        header = getChildAt(getChildCount() - 1);
        requestLayout();
    }

    public void onFinishFreshAndLoad() {
        refreshing = false;
        animateTo(0, () -> {
            if (headerHander != null) headerHander.onFinishAnim();
        });
    }

    private int limitHeight() {
        int h = headerHander.getDragLimitHeight(header);
        return h > 0 ? h : header.getMeasuredHeight();
    }

    private int maxHeight() {
        int h = headerHander.getDragMaxHeight(header);
        return h > 0 ? h : 600;
    }

    private int springHeight() {
        int h = headerHander.getDragSpringHeight(header);
        return h > 0 ? h : header.getMeasuredHeight();
    }

    private boolean canPullDown() {
        View content = getContent();
        return header != null && (give == Give.BOTH || give == Give.TOP)
                && (content == null || !content.canScrollVertically(-1));
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) return getChildAt(i);
        }
        return null;
    }

    private void setOffset(int newOffset) {
        int limit = limitHeight();
        if (offset < limit && newOffset >= limit) headerHander.onLimitDes(header, false);
        else if (offset >= limit && newOffset < limit) headerHander.onLimitDes(header, true);
        offset = newOffset;
        // The header always moves down with the content, both shifted by scrolling this view; the
        // library's other header type, where the content slides over a fixed header, is not
        // offered.
        scrollTo(0, -offset);
        headerHander.onDropAnim(header, offset);
    }

    private void animateTo(int target, final Runnable end) {
        if (animator != null) animator.cancel();
        if (header == null) return;
        animator = ValueAnimator.ofInt(offset, target).setDuration(300);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (end != null) end.run();
            }
        });
        animator.start();
    }

    private boolean startDragIfPulled(float y) {
        if (!dragging && y - startY > touchSlop && canPullDown()) {
            dragging = true;
            lastY = y;
            if (animator != null) animator.cancel();
            headerHander.onPreDrag(header);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = lastY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = lastY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfPulled(ev.getY())) {
                    float y = ev.getY();
                    setOffset((int) Math.max(0, Math.min(maxHeight(), offset + (y - lastY) / 2)));
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= limitHeight()) {
                        headerHander.onStartAnim();
                        animateTo(springHeight(), null);
                        if (!refreshing) {
                            refreshing = true;
                            if (listener != null) listener.onRefresh();
                        }
                    } else {
                        animateTo(0, null);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        View content = getContent();
        int w = content == null ? 0 : content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int h = content == null ? 0 : content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft();
            int top = child == header ? -child.getMeasuredHeight() : getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
