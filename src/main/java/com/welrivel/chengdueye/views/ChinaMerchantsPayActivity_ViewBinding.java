/*
 * Fills the four view fields of a ChinaMerchantsPayActivity from their layout ids and nulls them
 * again on unbind. Both methods must list the same fields as the activity's BindView annotations.
 */
package com.welrivel.chengdueye.views;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

public class ChinaMerchantsPayActivity_ViewBinding<T extends ChinaMerchantsPayActivity> implements Unbinder {
  protected T target;

  public ChinaMerchantsPayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an error naming the quoted field.
    target.mStatusBar = finder.findRequiredViewAsType(source, R.id.statusBar, "field 'mStatusBar'", RelativeLayout.class);
    target.mWebview = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatusBar = null;
    target.mWebview = null;
    target.mTextTitle = null;
    target.mToolbar = null;

    this.target = null;
  }
}
