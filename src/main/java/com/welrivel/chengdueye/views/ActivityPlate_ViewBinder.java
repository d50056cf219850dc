/*
 * Hands ButterKnife an ActivityPlate_ViewBinding that fills in the views of the given
 * ActivityPlate.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityPlate_ViewBinder implements ViewBinder<ActivityPlate> {
  @Override
  public Unbinder bind(Finder finder, ActivityPlate target, Object source) {
    return new ActivityPlate_ViewBinding<>(target, finder, source);
  }
}
