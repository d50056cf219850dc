/*
 * Creates the Butter Knife binding for ActivityJiwaiDetails by passing target, finder and source
 * to ActivityJiwaiDetails_ViewBinding, which fills the activity's @BindView fields.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityJiwaiDetails_ViewBinder implements ViewBinder<ActivityJiwaiDetails> {
  @Override
  public Unbinder bind(final Finder finder, final ActivityJiwaiDetails target, final Object source) {
    return new ActivityJiwaiDetails_ViewBinding<>(target, finder, source);
  }
}
