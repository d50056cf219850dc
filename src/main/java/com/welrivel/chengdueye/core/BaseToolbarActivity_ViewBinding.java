/*
 * Binds the toolbar view into a BaseToolbarActivity and clears it again. unbind must run at most
 * once, because a second call finds target null and throws.
 */
package com.welrivel.chengdueye.core;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

public class BaseToolbarActivity_ViewBinding<T extends BaseToolbarActivity> implements Unbinder {
  protected T target;

  public BaseToolbarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife throws here when the layout has no toolbar view with this id.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
