package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.view.View;

import com.welrivel.chengdueye.adapter.Common.CommonListGridAdapter;
import com.welrivel.chengdueye.adapter.Common.ViewHolderListGridView;

import java.util.List;

/**
 * The ListView/GridView adapter of CommonListGridAdapter, with ViewHolderListView rows so that
 * subclasses can use its text and image setters.
 */
public abstract class CommonAdapter<T> extends CommonListGridAdapter<T> {

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    protected ViewHolderListGridView createViewHolder(View convertView) {
        return new ViewHolderListView(convertView);
    }

    @Override
    public final void convert(ViewHolderListGridView helper, T item, int position) {
        // Every holder comes from createViewHolder above, so the cast holds.
        convert((ViewHolderListView) helper, item, position);
    }

    public abstract void convert(ViewHolderListView helper, T item, int position);
}
