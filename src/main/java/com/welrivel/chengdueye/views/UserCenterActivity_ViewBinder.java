/*
 * Binds the view fields of a UserCenterActivity by creating a UserCenterActivity_ViewBinding,
 * which also serves as the Unbinder returned.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserCenterActivity_ViewBinder implements ViewBinder<UserCenterActivity> {

  @Override
  public Unbinder bind(Finder finder, UserCenterActivity target, Object source) {
    
    return new UserCenterActivity_ViewBinding<>(target, finder, source);
  }
}
