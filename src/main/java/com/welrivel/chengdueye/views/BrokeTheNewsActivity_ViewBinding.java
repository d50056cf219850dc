package com.welrivel.chengdueye.views;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

/**
 * Binds BrokeTheNewsActivity's title, toolbar, the broke text view and its container FrameLayout
 * to the views in source with the matching ids; each must exist with its type or the constructor
 * fails. unbind clears all four fields and then target, so calling it twice throws.
 */
public class BrokeTheNewsActivity_ViewBinding<T extends BrokeTheNewsActivity> implements Unbinder {
    protected T target;

    public BrokeTheNewsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTextBroke = finder.findRequiredViewAsType(source, R.id.text_broke, "field 'mTextBroke'", TextView.class);
        target.mBrokeContainer = finder.findRequiredViewAsType(source, R.id.broke_container, "field 'mBrokeContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextTitle = null;
        target.mToolbar = null;
        target.mTextBroke = null;
        target.mBrokeContainer = null;

        this.target = null;
    }
}
