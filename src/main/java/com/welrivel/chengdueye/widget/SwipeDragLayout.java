/*
 * Lets a row be dragged left to reveal a menu behind it, using a ViewDragHelper that moves the
 * content child horizontally between paddingLeft minus the menu width (open) and paddingLeft
 * (closed). Touch events enter through onInterceptTouchEvent, which records the down point and
 * lets the helper decide whether to take the gesture; onTouchEvent then feeds the helper and
 * separately checks slop to claim the gesture from a scrolling parent or to spot a tap.
 * DragCallback clamps the motion, reports progress and picks the settle target on release.
 * computeScroll advances each settle frame, and isOpen flips, with onOpened or onClosed, only once
 * the helper is idle again.
 */
package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-reveal row: the last child is the content, the first child (if there are two) is the
 * menu, kept at the right edge behind the content. Dragging the content left uncovers the menu; on
 * release it settles open or closed. A tap on the content closes an open row, or else is reported
 * to the listeners as onClick.
 */
public class SwipeDragLayout extends FrameLayout {

    public interface SwipeListener {
        void onUpdate(SwipeDragLayout layout, float progress);

        void onOpened(SwipeDragLayout layout);

        void onClosed(SwipeDragLayout layout);

        void onClick(SwipeDragLayout layout);
    }

    /**
     * Every loop over this list walks a copy, so a listener that calls addListener during a
     * callback does not trigger a ConcurrentModificationException.
     */
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    /**
     * Set only when a drag or settle has come to rest; onLayout reads it to keep an open row open.
     */
    private boolean isOpen;
    private float downX, downY;

    public SwipeDragLayout(Context context) {
        this(context, null);
    }

    public SwipeDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    /**
     * The layout keeps one listener: each call replaces the one before, so a row bound again
     * reports to its latest binding only.
     */
    public void addListener(SwipeListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getMenuView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int getMenuWidth() {
        View menu = getMenuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = getMenuView();
        if (menu != null) {
            // The menu's right edge sits at the inner right edge, e.g. width 1080, right padding 0
            // and a 240 px menu give a menu spanning 840 to 1080.
            int menuRight = getWidth() - getPaddingRight();
            menu.layout(menuRight - menu.getMeasuredWidth(), menu.getTop(), menuRight, menu.getBottom());
            // super.onLayout has just put the content back at its closed position, so an open row
            // is shifted left again; without this a relayout would show it closed while isOpen
            // stays true.
            if (isOpen) {
                getContentView().offsetLeftAndRight(-getMenuWidth());
            }
        }
    }

    private void smoothTo(boolean open) {
        View content = getContentView();
        // The target left is paddingLeft minus the menu width when opening, e.g. 0 - 240 = -240;
        // the helper returns true only when motion is needed, and computeScroll then drives the
        // frames.
        if (content != null && dragHelper.smoothSlideViewTo(content, getPaddingLeft() - (open ? getMenuWidth() : 0), content.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves the content one step; once this returns false the helper goes idle,
        // which reaches onViewDragStateChanged.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        // The down point is also taken here because, when a child consumes the DOWN, onTouchEvent
        // only sees the gesture after the helper intercepts.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The helper gets every event first, DOWN included, so it can capture and track the drag.
        dragHelper.processTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // A sideways drag keeps a scrolling parent from taking the gesture.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap means the finger moved less than the slop on both axes between down and
                // up.
                if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    if (isOpen) {
                        smoothTo(false);
                    } else {
                        for (SwipeListener listener : new ArrayList<>(listeners)) {
                            listener.onClick(this);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Returning true keeps MOVE and UP coming to this layout after the DOWN.
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content child can be captured, and only when a menu exists, so a
            // single-child row never drags.
            return child == getContentView() && getMenuView() != null;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper claim a drag that starts over a clickable content
            // child.
            return getMenuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left within the open and closed positions, e.g. with padding 0 and a 240 px
            // menu, -300 becomes -240 and 20 becomes 0.
            return Math.max(getPaddingLeft() - getMenuWidth(), Math.min(getPaddingLeft(), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Holding the current top locks the drag to the horizontal axis.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int menuWidth = getMenuWidth();
            // Progress runs from 0 closed to 1 open, e.g. left -120 with a 240 px menu gives 0.5;
            // a zero-width menu reports 0 to avoid dividing by zero.
            float progress = menuWidth == 0 ? 0 : (getPaddingLeft() - left) / (float) menuWidth;
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onUpdate(SwipeDragLayout.this, progress);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fling decides by direction; a slow release opens past half the menu width.
            boolean open = xvel < 0 || (xvel == 0 && getPaddingLeft() - releasedChild.getLeft() > getMenuWidth() / 2);
            dragHelper.settleCapturedViewAt(getPaddingLeft() - (open ? getMenuWidth() : 0), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeDragLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            View content = getContentView();
            if (state != ViewDragHelper.STATE_IDLE || content == null) {
                return;
            }
            // Open is judged from where the content came to rest, whatever the release decided.
            boolean nowOpen = content.getLeft() < getPaddingLeft();
            if (nowOpen != isOpen) {
                isOpen = nowOpen;
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    if (nowOpen) {
                        listener.onOpened(SwipeDragLayout.this);
                    } else {
                        listener.onClosed(SwipeDragLayout.this);
                    }
                }
            }
        }
    }
}
