/*
 * Butter Knife entry point for BbsContentActivity: bind passes the finder, target and view source
 * to a new BbsContentActivity_ViewBinding, which does the lookups.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public final class BbsContentActivity_ViewBinder implements ViewBinder<BbsContentActivity> {
  @Override
  public Unbinder bind(Finder finder, BbsContentActivity target, Object source) {
    return new BbsContentActivity_ViewBinding<>(target, finder, source);
  }
}
