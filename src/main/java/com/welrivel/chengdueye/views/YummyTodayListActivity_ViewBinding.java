/*
 * Binds YummyTodayListActivity's toolbar, calendar list and all-stores row, and routes clicks on
 * that row to clickAllStore. The row view is also kept in llAllView so that unbind can remove its
 * listener after clearing the target's fields. A second unbind throws.
 */
package com.welrivel.chengdueye.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

public class YummyTodayListActivity_ViewBinding<T extends YummyTodayListActivity> implements Unbinder {
    protected T target;

    private View llAllView;

    public YummyTodayListActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rv_calendar = finder.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rv_calendar'", RecyclerView.class);
        // Looked up first as a plain View, so the same reference both gets the listener and is
        // kept for unbind.
        view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all' and method 'clickAllStore'");
        target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'", LinearLayout.class);
        llAllView = view;
        // Debounced, so close repeat taps do not run clickAllStore again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAllStore();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rv_calendar = null;
        target.ll_all = null;

        llAllView.setOnClickListener(null);
        llAllView = null;

        this.target = null;
    }
}
