/*
 * Butter Knife binding for SimpleListActivity. The constructor fills the toolbar and title fields
 * from the source, failing if a view is missing or has another type. unbind nulls them and the
 * stored target, so a second unbind throws.
 */
package com.welrivel.chengdueye.views;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

public class SimpleListActivity_ViewBinding<T extends SimpleListActivity> implements Unbinder {
    protected T target;

    public SimpleListActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The stored target doubles as the flag that the binding is still live.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mTextTitle = null;

        this.target = null;
    }
}
