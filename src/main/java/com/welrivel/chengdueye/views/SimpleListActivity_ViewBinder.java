/*
 * Butter Knife entry point that binds a SimpleListActivity by building a
 * SimpleListActivity_ViewBinding for the given target, finder and source and returning it as the
 * Unbinder.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimpleListActivity_ViewBinder implements ViewBinder<SimpleListActivity> {
  @Override
  public Unbinder bind(Finder finder, SimpleListActivity target, Object source) {
    return new SimpleListActivity_ViewBinding<>(target, finder, source);
  }
}
