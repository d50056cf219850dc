/*
 * Butter Knife entry point for PersonalCenterActivity: bind returns a new binding that does all
 * the lookups and is later used to unbind.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalCenterActivity_ViewBinder implements ViewBinder<PersonalCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalCenterActivity target, Object source) {
    return new PersonalCenterActivity_ViewBinding<>(target, finder, source);
  }
}
