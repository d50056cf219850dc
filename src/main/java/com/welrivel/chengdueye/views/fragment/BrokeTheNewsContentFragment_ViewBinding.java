/*
 * Binds BrokeTheNewsContentFragment's content list, toolbar and title from the source view. Each
 * lookup fails with a message naming the field if the view is missing or has another type. unbind
 * clears those fields and the target; calling it again throws IllegalStateException.
 */
package com.welrivel.chengdueye.views.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

public class BrokeTheNewsContentFragment_ViewBinding<T extends BrokeTheNewsContentFragment> implements Unbinder {
    protected T target;

    public BrokeTheNewsContentFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The quoted field names are used only in the error message when a lookup fails.
        target.mBrokeContentList = finder.findRequiredViewAsType(source, R.id.broke_content_list, "field 'mBrokeContentList'", RecyclerView.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBrokeContentList = null;
        target.mToolbar = null;
        target.mTextTitle = null;

        this.target = null;
    }
}
