package com.welrivel.chengdueye.widget.ScrollWebview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame of an article screen whose list shows a ScrollWebView above the comments. A
 * WebViewAdapter attached to it hands over the list; scrolling that list down to its end calls
 * the bottom listener (e.g. to load the next page of comments).
 */
public class WebScrollLayout extends FrameLayout {

    public interface OnRecyclerviewScrollBottomListener {
        void onScrollBottom();
    }

    private OnRecyclerviewScrollBottomListener bottomListener;

    public WebScrollLayout(Context context) {
        super(context);
    }

    public WebScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecyclerviewScrollBottomListener(OnRecyclerviewScrollBottomListener listener) {
        this.bottomListener = listener;
    }

    void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1) && bottomListener != null) {
                    bottomListener.onScrollBottom();
                }
            }
        });
    }
}
