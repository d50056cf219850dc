/*
 * Binds views into an ActivityJiwaiLocation by returning a new ActivityJiwaiLocation_ViewBinding
 * built from the finder and source, which also serves as the Unbinder.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityJiwaiLocation_ViewBinder
    implements ViewBinder<ActivityJiwaiLocation> {
  @Override
  public Unbinder bind(Finder finder, ActivityJiwaiLocation target, Object source) {
    return new ActivityJiwaiLocation_ViewBinding<>(target, finder, source);
  }
}
