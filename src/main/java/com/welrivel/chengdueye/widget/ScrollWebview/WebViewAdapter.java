package com.welrivel.chengdueye.widget.ScrollWebview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

/**
 * Outer list adapter of an article: row 0 is the ScrollWebView (as tall as the list), the rows
 * after it are the wrapped adapter's rows, so wrapped position p is list position p + 1.
 */
public class WebViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_WEB_VIEW = 300000;

    private final HeaderAndFooterWrapper mInnerAdapter;
    private final ScrollWebView mWebView;
    private WebScrollLayout mLayout;

    public WebViewAdapter(HeaderAndFooterWrapper adapter, ScrollWebView webView) {
        this.mInnerAdapter = adapter;
        this.mWebView = webView;
    }

    /**
     * Must come before the adapter is set on its RecyclerView, which is then handed to the layout.
     */
    public void attachLayout(WebScrollLayout layout) {
        this.mLayout = layout;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mLayout != null) {
            mLayout.attachRecyclerView(recyclerView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_WEB_VIEW : mInnerAdapter.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_WEB_VIEW) {
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(mWebView) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position > 0) {
            mInnerAdapter.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + 1;
    }
}
