/*
 * Creates the binding that fills the activity's @BindView fields from a source and returns it as
 * the Unbinder that clears them.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BBsEditContentActivity_ViewBinder implements ViewBinder<BBsEditContentActivity> {
  @Override
  public Unbinder bind(Finder finder, BBsEditContentActivity target, Object source) {
    return new BBsEditContentActivity_ViewBinding<>(target, finder, source);
  }
}
