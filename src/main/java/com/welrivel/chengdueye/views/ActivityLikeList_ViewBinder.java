/*
 * Binds views into an ActivityLikeList by returning a new ActivityLikeList_ViewBinding made from
 * the finder and source, which also serves as the Unbinder.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityLikeList_ViewBinder
    implements ViewBinder<ActivityLikeList> {
  @Override
  public Unbinder bind(Finder finder, ActivityLikeList target, Object source) {
    return new ActivityLikeList_ViewBinding<>(target, finder, source);
  }
}
