package com.welrivel.chengdueye.widget.WebView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

/**
 * BaseWebView with a native title bar embedded above the page. The bar is a child of the web
 * view placed at the top of the page, so it scrolls away with the page; while it is (partly)
 * visible the page is drawn, and touched, below its visible part.
 */
@SuppressWarnings("deprecation")
public class TitleBarWebView extends BaseWebView {

    private View mTitleBar;

    public TitleBarWebView(Context context) {
        super(context);
    }

    public TitleBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBarWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the embedded title bar; null removes it.
     */
    public void setEmbeddedTitleBar(View titleBar) {
        if (mTitleBar == titleBar) {
            return;
        }
        if (mTitleBar != null) {
            removeView(mTitleBar);
        }
        if (titleBar != null) {
            if (titleBar.getParent() instanceof ViewGroup) {
                ((ViewGroup) titleBar.getParent()).removeView(titleBar);
            }
            addView(titleBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
        }
        mTitleBar = titleBar;
        requestLayout();
    }

    /**
     * Height of the part of the title bar still on screen, e.g. 40 for a 100 px bar scrolled by 60.
     */
    private int titleBarVisibleHeight() {
        return mTitleBar == null ? 0 : Math.max(mTitleBar.getHeight() - getScrollY(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTitleBar != null) {
            // As wide as the width offered to the web view.
            mTitleBar.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mTitleBar != null) {
            mTitleBar.layout(0, 0, mTitleBar.getMeasuredWidth(), mTitleBar.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == mTitleBar) {
            // The bar follows vertical scrolling only: it stays at the left edge of the view.
            mTitleBar.offsetLeftAndRight(getScrollX() - mTitleBar.getLeft());
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(0, titleBarVisibleHeight());
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The page offset depends on the scroll position.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The page sees touches in its own coordinates, below the visible part of the bar.
        int offset = titleBarVisibleHeight();
        event.offsetLocation(0, -offset);
        boolean handled = super.onTouchEvent(event);
        event.offsetLocation(0, offset);
        return handled;
    }
}
