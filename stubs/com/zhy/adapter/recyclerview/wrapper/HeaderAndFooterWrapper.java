// Stand-in for the unavailable library com.zhy:base-rvadapter (HeaderAndFooterWrapper): header rows, then the
// inner adapter's rows, then footer rows.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The library overrides onAttachedToRecyclerView and onViewAttachedToWindow so that header and
 * footer rows span the whole width of a GridLayoutManager or StaggeredGridLayoutManager. This stub
 * does neither, so those rows are one span wide.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    /** A view reused by a new wrapper may still sit in the parent of an earlier row: take it out first. */
    static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mHeaderViews.get(viewType);
        if (view == null) view = mFootViews.get(viewType);
        if (view != null) return new ViewHolder(parent.getContext(), detached(view));
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) return mHeaderViews.keyAt(position);
        int inner = position - getHeadersCount();
        if (inner >= mInnerAdapter.getItemCount()) return mFootViews.keyAt(inner - mInnerAdapter.getItemCount());
        return mInnerAdapter.getItemViewType(inner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - getHeadersCount();
        if (inner < 0 || inner >= mInnerAdapter.getItemCount()) return;
        mInnerAdapter.onBindViewHolder(holder, inner);
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + mInnerAdapter.getItemCount() + getFootersCount();
    }

    public void addHeaderView(View view) {
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view) {
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }
}
