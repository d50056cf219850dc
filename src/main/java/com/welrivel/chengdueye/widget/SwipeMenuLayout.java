package com.welrivel.chengdueye.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Content with a menu hidden at its right: the first child fills the layout, the second child
 * (the menu, its own measured width) is laid out just past the right edge. Expanding scrolls the
 * layout left by the menu width to show the menu; isOpen tells whether it is shown.
 */
public class SwipeMenuLayout extends FrameLayout {

    private static final long ANIM_DURATION = 250;

    public boolean isOpen;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        super(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View getMenu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = getMenu();
        if (menu != null) {
            int menuLeft = getWidth() - getPaddingRight();
            menu.layout(menuLeft, menu.getTop(), menuLeft + menu.getMeasuredWidth(), menu.getBottom());
            if (isOpen && (animator == null || !animator.isRunning())) {
                scrollTo(menu.getMeasuredWidth(), 0);
            }
        }
    }

    public void smoothExpand() {
        View menu = getMenu();
        if (menu != null) {
            isOpen = true;
            animateTo(menu.getMeasuredWidth());
        }
    }

    public void smoothClose() {
        isOpen = false;
        animateTo(0);
    }

    public void quickClose() {
        if (animator != null) {
            animator.cancel();
        }
        isOpen = false;
        scrollTo(0, 0);
    }

    private void animateTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(ANIM_DURATION);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }
}
