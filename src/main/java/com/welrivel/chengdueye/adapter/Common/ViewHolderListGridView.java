package com.welrivel.chengdueye.adapter.Common;

import android.util.SparseArray;
import android.view.View;

/**
 * Holder of one ListView/GridView row, kept as the row's tag. Child views are looked up once and
 * then served from a cache.
 */
public class ViewHolderListGridView {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolderListGridView(View convertView) {
        this.mConvertView = convertView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The result is cast to whatever type the caller assigns it to, so a wrong type fails at the
     * call site with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }
}
