/*
 * Butter Knife binder for ActivitySendJiwai. Its bind method returns an
 * ActivitySendJiwai_ViewBinding, whose constructor does every view lookup at once and which serves
 * as the Unbinder.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * GENERATED CODE: START@butterknife
 */
public final class ActivitySendJiwai_ViewBinder implements ViewBinder<com.welrivel.chengdueye.views.ActivitySendJiwai> {
  @Override
  public Unbinder bind(Finder finder, com.welrivel.chengdueye.views.ActivitySendJiwai target,
      Object source) {
    return new ActivitySendJiwai_ViewBinding<>(target, finder, source);
  }
}
