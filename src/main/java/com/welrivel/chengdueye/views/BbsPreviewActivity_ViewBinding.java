package com.welrivel.chengdueye.views;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

/**
 * Fills BbsPreviewActivity's title text, toolbar and web view fields from source by id, with each
 * view required to exist with its type. unbind nulls those three fields, then its own target; a
 * second call finds target null and throws.
 */
public class BbsPreviewActivity_ViewBinding<T extends BbsPreviewActivity> implements Unbinder {
    protected T target;

    public BbsPreviewActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWebview = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextTitle = null;
        target.mToolbar = null;
        target.mWebview = null;

        this.target = null;
    }
}
