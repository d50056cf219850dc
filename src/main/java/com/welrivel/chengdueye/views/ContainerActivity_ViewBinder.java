/*
 * Creates a ContainerActivity_ViewBinding for the given activity; that binding's constructor
 * performs the view lookups immediately.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContainerActivity_ViewBinder implements ViewBinder<ContainerActivity> {
  @Override
  public Unbinder bind(Finder finder, ContainerActivity target, Object source) {
    return new ContainerActivity_ViewBinding<>(target, finder, source);
  }
}
