/*
 * Butter Knife entry point that, when asked to bind, returns a new
 * FriendSearchActivity_ViewBinding for the target and source.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendSearchActivity_ViewBinder implements ViewBinder<FriendSearchActivity> {
  @Override public Unbinder bind(Finder finder, FriendSearchActivity target, Object source) {
    return new FriendSearchActivity_ViewBinding<>(target, finder, source);
  }
}
