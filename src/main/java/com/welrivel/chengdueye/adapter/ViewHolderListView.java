/*
 * Adds chainable setters to the cached row holder: each looks up a child view by id and sets its
 * text or image resource. Because each setter returns the holder, calls chain within one convert.
 */
package com.welrivel.chengdueye.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivel.chengdueye.adapter.Common.ViewHolderListGridView;

/**
 * Row holder of CommonAdapter: the grid holder plus setters for text and image rows.
 */
public class ViewHolderListView extends ViewHolderListGridView {

    public ViewHolderListView(View convertView) {
        super(convertView);
    }

    public ViewHolderListView setText(int viewId, String text) {
        // getView casts to TextView here, so an id that names another view type throws
        // ClassCastException.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolderListView setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }
}
