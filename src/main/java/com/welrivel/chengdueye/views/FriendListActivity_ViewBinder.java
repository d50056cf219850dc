/*
 * Butter Knife entry point that, when asked to bind, returns a new FriendListActivity_ViewBinding
 * that does the lookups and click wiring.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendListActivity_ViewBinder implements ViewBinder<FriendListActivity> {
  @Override public Unbinder bind(Finder finder, FriendListActivity target, Object source) {
    return new FriendListActivity_ViewBinding<>(target, finder, source);
  }
}
