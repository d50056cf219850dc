/*
 * Butter Knife entry point: it binds the activity's annotated view fields by returning a new
 * OtherCenterActivity_ViewBinding for the given finder and source.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OtherCenterActivity_ViewBinder implements ViewBinder<OtherCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherCenterActivity target, Object source) {
    return new OtherCenterActivity_ViewBinding<>(target, finder, source);
  }
}
