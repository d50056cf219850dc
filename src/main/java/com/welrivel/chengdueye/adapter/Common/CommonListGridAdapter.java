package com.welrivel.chengdueye.adapter.Common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter for ListView and GridView rows built from one item layout. Rows are inflated with
 * the list as parent, so their root gets AbsListView.LayoutParams. A null list shows no rows.
 */
public abstract class CommonListGridAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonListGridAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderListGridView holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps the holder made for it, so its cached views are reused.
            holder = (ViewHolderListGridView) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    /**
     * Makes the holder of a newly inflated row; subclasses with a richer holder return their own.
     */
    protected ViewHolderListGridView createViewHolder(View convertView) {
        return new ViewHolderListGridView(convertView);
    }

    public abstract void convert(ViewHolderListGridView helper, T item, int position);
}
