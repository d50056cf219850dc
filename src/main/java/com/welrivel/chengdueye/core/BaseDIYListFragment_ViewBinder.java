/*
 * ButterKnife entry point: creates the binding that looks up BaseDIYListFragment's views and later
 * clears them through unbind.
 */
package com.welrivel.chengdueye.core;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseDIYListFragment_ViewBinder implements ViewBinder<BaseDIYListFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseDIYListFragment target, Object source) {
    return new BaseDIYListFragment_ViewBinding<>(target, finder, source);
  }
}
