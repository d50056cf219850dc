/*
 * Butter Knife binder that creates a BrokeTheNewsContentFragment_ViewBinding for the fragment,
 * passing the finder and source so the fragment's @BindView fields are filled.
 */
package com.welrivel.chengdueye.views.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrokeTheNewsContentFragment_ViewBinder implements ViewBinder<BrokeTheNewsContentFragment> {
  @Override
  public Unbinder bind(Finder finder, BrokeTheNewsContentFragment target, Object source) {
    return new BrokeTheNewsContentFragment_ViewBinding<>(target, finder, source);
  }
}
