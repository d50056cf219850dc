package com.welrivel.chengdueye.widget.ScrollWebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welrivel.chengdueye.callbacks.WebViewLoadListener;

/**
 * WebView used as the first row of a vertical list. While its row is fully in view and the page
 * can still scroll in the drag direction, it keeps the gesture to scroll the page; otherwise it
 * lets the list take the drag. Reports a finished load (progress 100) to its WebViewLoadListener.
 */
public class ScrollWebView extends WebView {

    private WebViewLoadListener webViewLoadListener;
    private float lastY;

    public ScrollWebView(Context context) {
        super(context);
        init();
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Progress goes through the chrome client, so a WebViewClient set by the host stays free.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100 && webViewLoadListener != null) {
                    webViewLoadListener.onLoadFinished();
                }
            }
        });
    }

    public void setWebViewLoadListener(WebViewLoadListener webViewLoadListener) {
        this.webViewLoadListener = webViewLoadListener;
    }

    private boolean isRowFullyShown() {
        int parentTop = getParent() instanceof View ? ((View) getParent()).getPaddingTop() : 0;
        return getTop() >= parentTop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    getParent().requestDisallowInterceptTouchEvent(isRowFullyShown());
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getY() - lastY;
                    lastY = event.getY();
                    if (dy != 0) {
                        // Finger up (dy < 0) scrolls the page down, finger down scrolls it up.
                        boolean pageScrolls = isRowFullyShown() && canScrollVertically(dy < 0 ? 1 : -1);
                        getParent().requestDisallowInterceptTouchEvent(pageScrolls);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
