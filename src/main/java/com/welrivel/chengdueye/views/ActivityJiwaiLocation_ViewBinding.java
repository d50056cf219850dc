package com.welrivel.chengdueye.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

/**
 * Connects ActivityJiwaiLocation's mToolbar and mRecyclerView to the views with ids toolbar and
 * recyclerView in source, and unbind detaches them. The fields are set in the constructor, so
 * those views must exist by then; unbind works once, after which target is null and another call
 * throws.
 */
public class ActivityJiwaiLocation_ViewBinding<T extends ActivityJiwaiLocation> implements Unbinder {
    protected T target;

    public ActivityJiwaiLocation_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
