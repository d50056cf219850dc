/*
 * Binds CommentDetailsFragment's title, list, toolbar and percent-layout container from the source
 * view; a view that is absent or of the wrong type makes the constructor throw. unbind nulls the
 * four fields and the stored target, so the fragment's references to these views are dropped and a
 * repeated unbind throws IllegalStateException.
 */
package com.welrivel.chengdueye.views.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class CommentDetailsFragment_ViewBinding<T extends CommentDetailsFragment> implements Unbinder {
    protected T target;

    public CommentDetailsFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The container is cast to the percent-support PercentLinearLayout, so the layout must use
        // that class at layout_container.
        target.mLayoutContainer = finder.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", PercentLinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextTitle = null;
        target.mRecyclerView = null;
        target.mToolbar = null;
        target.mLayoutContainer = null;

        this.target = null;
    }
}
