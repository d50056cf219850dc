package com.welrivel.chengdueye.adapter.Common;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter whose data list is never null when built. Only insertDatas, addItem and removeData
 * notify the view; after the other changes the caller must refresh.
 */
public abstract class CommonRecyclerAdapter<T> extends CommonAdapter<T> {
    public CommonRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas == null ? new ArrayList<T>() : datas);
    }

    public void setData(List<T> newDatas) {
        this.mDatas = newDatas;
    }

    public void addOrUpdate(List<T> newDatas, boolean isReFresh) {
        if (isReFresh)
            mDatas.clear();
        mDatas.addAll(newDatas);
    }

    public void insertDatas(List<T> newDatas, int pos) {
        // pos equal to size appends. A pos beyond size is ignored.
        if (mDatas.size() >= pos) {
            mDatas.addAll(pos, newDatas);
            notifyItemRangeInserted(pos, newDatas.size());
        }
    }

    public void addItem(T newDatas, int pos) {
        // pos must be in 0..size or the list throws.
        mDatas.add(pos, newDatas);
        notifyItemInserted(pos);
    }

    public void removeData(int pos) {
        mDatas.remove(pos);
        notifyItemRemoved(pos);
    }
}
