package com.welrivel.chengdueye.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Looks up five views of ActivityLikeList in source, namely the toolbar, the list, the reload and
 * loading layouts and the spinner, and stores each in the target's field; each id must be present
 * with the stated type. unbind clears the same five fields and then target, so a repeat call
 * throws IllegalStateException.
 */
public class ActivityLikeList_ViewBinding<T extends ActivityLikeList> implements Unbinder {
    protected T target;

    public ActivityLikeList_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mReloadLayout = finder.findRequiredViewAsType(source, R.id.reload_layout, "field 'mReloadLayout'", RelativeLayout.class);
        target.mLoadLayout = finder.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", RelativeLayout.class);
        // The last argument names the field in the error raised when the view is missing or of
        // another type.
        target.mSpinKitView = finder.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mReloadLayout = null;
        target.mLoadLayout = null;
        target.mSpinKitView = null;

        this.target = null;
    }
}
