/*
 * Adapts BaseToolbarActivity to the binder interface by returning a new binding built from the
 * target, finder and source, with no resources passed.
 */
package com.welrivel.chengdueye.core;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseToolbarActivity_ViewBinder implements ViewBinder<BaseToolbarActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseToolbarActivity target, Object source) {
    return new BaseToolbarActivity_ViewBinding<>(target, finder, source);
  }
}
