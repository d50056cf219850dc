// Stand-in for the unavailable library com.zhy:base-rvadapter (MultiItemTypeAdapter): a RecyclerView adapter whose
// row types are ItemViewDelegates. convert() and the item click listener get holder.getAdapterPosition(), the
// position in the outermost (wrapping) adapter.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) return i;
        }
        // With no delegates added, this throws for every row, unlike the library's
        // MultiItemTypeAdapter, which then returns RecyclerView's default view type.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mDelegates.get(viewType).getItemViewLayoutId(), parent, false);
        final ViewHolder holder = new ViewHolder(mContext, itemView);
        // The listener field is read at click time, so a listener set after the rows exist is used.
        itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
        });
        itemView.setOnLongClickListener(v -> mOnItemClickListener != null
                && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mDelegates.get(holder.getItemViewType()).convert((ViewHolder) holder, mDatas.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
