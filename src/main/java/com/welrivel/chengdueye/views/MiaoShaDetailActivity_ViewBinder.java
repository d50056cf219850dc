/*
 * Connects MiaoShaDetailActivity to Butter Knife: bind creates a MiaoShaDetailActivity_ViewBinding
 * for the target, finder and source and returns it as the Unbinder.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiaoShaDetailActivity_ViewBinder implements ViewBinder<MiaoShaDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MiaoShaDetailActivity target, Object source) {
    return new MiaoShaDetailActivity_ViewBinding<>(target, finder, source);
  }
}
