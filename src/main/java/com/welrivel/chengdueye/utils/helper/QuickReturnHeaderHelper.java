/*
 * Slides a header view out of sight as a NotifyingScrollView scrolls down and back in as it
 * scrolls up. It does this by moving the header's top margin inside root between 0 (fully shown)
 * and -headerHeight (fully hidden). createView must run first: it measures the header, hooks the
 * scroll listener, adds the header over the scroll content and sizes a spacer to the header
 * height. Each scroll event shifts the header by the scroll delta, clamped to that range. On
 * scroll idle, a header that is partly shown is animated fully in or out. headerTop is the state
 * shared by scrolling, animation and idle handling.
 */
package com.welrivel.chengdueye.utils.helper;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.NotifyingScrollView;

/**
 * 该类 提供 滚动view 隐藏的效果，或者是下拉 下面的滚动试图损失的效果
 */
public class QuickReturnHeaderHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    protected static final String TAG = "QuickReturnHeaderHelper";
    private static final long ANIMATION_DURATION = 400L;
    /**
     * Cleared once onGlobalLayout reads a nonzero realHeader height. Until then headerHeight is
     * the estimate from createView.
     */
    private boolean waitingForExactHeaderHeight = true;
    private View content;
    private View realHeader;
    private ViewGroup root;
    /**
     * Current top margin of the header, kept within [-headerHeight, 0].
     */
    private int headerTop;
    /**
     * Scroll offset from the previous event, used to compute the next delta.
     */
    private int lastTop;
    private int headerHeight;
    /**
     * True when the last non-zero clamped delta moved the header upward. onScrollIdle uses it to
     * choose hide or show.
     */
    private boolean scrollingUp;
    private Animation animation;
    private View dummyHeader;
    private FrameLayout.LayoutParams realHeaderLayoutParams;
    /**
     * True when headerTop <= -scrollY, meaning the header sits no lower than the spacer that
     * scrolls with the content.
     */
    private boolean snapped = true;

    private OnSnappedChangeListener onSnappedChangeListener;

    public interface OnSnappedChangeListener {
        public void onSnappedChange(boolean snapped);
    }

    private Context context;
    private LayoutInflater inflater;
    private NotifyingScrollView.OnScrollChangedListener mOnScrollChangedListener = new NotifyingScrollView.OnScrollChangedListener() {
        @Override
        public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {

            if (t < 0) {
                // An overscroll above the top passes headerHeight - headerTop, which is never
                // negative. onNewScroll clamps it to exactly what reveals the header fully.
                onNewScroll(headerHeight - headerTop);
            } else {
                // Scroll delta with its sign flipped. Scrolling from 100 to 130 gives -30, which
                // moves the header up 30px.
                onNewScroll(lastTop - t);
            }

            // At or above the top, the stored position is reset to fully shown.
            if (t <= 0) {
                headerTop = 0;
            }

            // For example, with t = 50 and headerTop = -50, the header is snapped. With headerTop
            // = -20, it floats 30px below the spacer and is not snapped.
            snap(headerTop <= -t);
            lastTop = t;
        }

        @Override
        public void onScrollIdle() {
            QuickReturnHeaderHelper.this.onScrollIdle();
        }
    };

    public QuickReturnHeaderHelper(Context context, ViewGroup viewGroup, View view, View header) {
        this.context = context;
        this.content = view;
        this.root = viewGroup;
        this.realHeader = header;
    }
    public void createView() {
        realHeaderLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        realHeaderLayoutParams.gravity = Gravity.TOP;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(FrameLayout.LayoutParams.MATCH_PARENT, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(FrameLayout.LayoutParams.WRAP_CONTENT, View.MeasureSpec.EXACTLY);
        realHeader.measure(widthMeasureSpec, heightMeasureSpec);
        // Only an estimate. onGlobalLayout may replace it with the laid-out height.
        headerHeight = realHeader.getMeasuredHeight();

        createScrollView();
    }

    public void setOnSnappedChangeListener(OnSnappedChangeListener onSnapListener) {
        this.onSnappedChangeListener = onSnapListener;
    }

    private void createScrollView() {
        // root must contain the ids rqh__scroll_view, rqh__container and rqh__content_top_margin,
        // and the first must be a NotifyingScrollView.
        NotifyingScrollView scrollView = (NotifyingScrollView) root.findViewById(
                R.id.rqh__scroll_view);

        scrollView.setOnScrollChangedListener(mOnScrollChangedListener);

        // Added after the scroll view and pinned to the top by gravity, so the header overlays the
        // scrolling content.
        root.addView(realHeader, realHeaderLayoutParams);

        mContentContainer = (ViewGroup) root.findViewById(R.id.rqh__container);
        mContentContainer.addView(content);

        dummyHeader = mContentContainer.findViewById(R.id.rqh__content_top_margin);
        // The spacer pushes the content down by the header height, so the first content row starts
        // below the shown header.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
        dummyHeader.setLayoutParams(params);
    }

    public void onScrollIdle() {
        if (!snapped) {
            // Acts only when the header is not snapped and is within the range (-headerHeight, 0].
            // It finishes the movement in the last scroll direction.
            if (headerTop <= 0 && headerTop > -headerHeight) {
                if (scrollingUp) {
                    hideHeader();
                } else {
                    showHeader();
                }
            }
        }
    }

    public void showHeader() {
        animateHeader(headerTop, 0);
    }

    public void hideHeader() {
        animateHeader(headerTop, -headerHeight);
    }

    private void animateHeader(final float startTop, final float endTop) {

        Log.v(TAG, "animateHeader");

        // Stops any running animation so two animations never write headerTop at once.
        cancelAnimation();

        final float deltaTop = endTop - startTop;

        animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame sets the margin linearly between start and end. Halfway through a
                // move from -100 to 0, the margin is -50.
                headerTop = (int) (startTop + deltaTop * interpolatedTime);
                realHeaderLayoutParams.topMargin = headerTop;
                realHeader.setLayoutParams(realHeaderLayoutParams);
            }
        };

        // Duration scales with distance. Moving 50px with headerHeight 200 gives 50/200*400 = 100
        // ms. abs covers the negative value when hiding.
        long duration = (long) (deltaTop / headerHeight * ANIMATION_DURATION);
        animation.setDuration(Math.abs(duration));

        realHeader.startAnimation(animation);
    }

    private void cancelAnimation() {
        if (animation != null) {
            realHeader.clearAnimation();
            animation = null;
        }
    }

    private void onNewScroll(int delta) {
        // A user scroll overrides any running show or hide animation.
        cancelAnimation();

        // Clamps so the header stays in range. With headerTop -20 and delta +50, delta becomes 20
        // and the header ends at 0. With headerHeight 100, headerTop -90 and delta -30, delta
        // becomes -10 and the header ends at -100.
        if (delta > 0) {
            if (headerTop + delta > 0) {
                delta = 0 - headerTop;
            }
        } else if (delta < 0) {
            if (headerTop + delta < -headerHeight) {
                delta = -(headerHeight + headerTop);
            }
        } else {
            // A zero delta returns early and leaves scrollingUp unchanged.
            return;
        }

        scrollingUp = (delta < 0);

        Log.v(TAG, "delta=" + delta);

        headerTop += delta;
        // Layout params are set only when the margin really changes, which avoids needless layout
        // requests.
        if (realHeaderLayoutParams.topMargin != headerTop) {
            realHeaderLayoutParams.topMargin = headerTop;
            Log.v(TAG, "topMargin=" + headerTop);
            realHeader.setLayoutParams(realHeaderLayoutParams);
        }
    }

    /**
     * Be notified of snapping events.
     */
    public void snap(boolean newValue) {
        // The listener fires only on a change of state, not on every scroll event.
        if (this.snapped != newValue) {
            this.snapped = newValue;
            if (onSnappedChangeListener != null) {
                onSnappedChangeListener.onSnappedChange(snapped);
            }
            Log.v(TAG, "snapped=" + snapped);
        }
    }

    private ViewGroup mContentContainer;

    /**
     * Sets the real height of the {@link #dummyHeader}.
     */
    @Override
    public void onGlobalLayout() {
        // Runs only if this helper is registered as a global layout listener. It records the first
        // nonzero real header height once and ignores later layouts.
        if (waitingForExactHeaderHeight) {
            if (realHeader.getHeight() > 0) {
                headerHeight = realHeader.getHeight();

                this.waitingForExactHeaderHeight = false;

                // Replaces the estimated spacer height set in createScrollView.
                ViewGroup.LayoutParams params = dummyHeader.getLayoutParams();
                params.height = headerHeight;
                dummyHeader.setLayoutParams(params);
            }
        }

    }

}
