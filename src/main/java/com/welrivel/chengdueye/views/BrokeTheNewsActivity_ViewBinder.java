/*
 * Gives ButterKnife a factory that builds a BrokeTheNewsActivity_ViewBinding for the target and
 * source, returned as its Unbinder.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrokeTheNewsActivity_ViewBinder implements ViewBinder<BrokeTheNewsActivity> {
  @Override
  public Unbinder bind(Finder finder, BrokeTheNewsActivity target, Object source) {
    return new BrokeTheNewsActivity_ViewBinding<>(target, finder, source);
  }
}
