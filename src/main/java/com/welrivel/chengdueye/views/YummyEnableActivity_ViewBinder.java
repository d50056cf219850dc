/*
 * Creates the binding for YummyEnableActivity; no Resources are fetched because that binding takes
 * only views and clicks.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YummyEnableActivity_ViewBinder
    implements ViewBinder<YummyEnableActivity> {
  @Override
  public Unbinder bind(Finder finder, YummyEnableActivity target, Object source) {
    return new YummyEnableActivity_ViewBinding<>(target, finder, source);
  }
}
