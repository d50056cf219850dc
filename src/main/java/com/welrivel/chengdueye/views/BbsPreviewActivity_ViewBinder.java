/*
 * Gives ButterKnife a factory that builds a BbsPreviewActivity_ViewBinding for the target and
 * source, returned as its Unbinder.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BbsPreviewActivity_ViewBinder implements ViewBinder<BbsPreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, BbsPreviewActivity target, Object source) {
    return new BbsPreviewActivity_ViewBinding<>(target, finder, source);
  }
}
