/*
 * Butter Knife uses this factory for an OrderDetailActivity. It returns a new binding whose
 * unbind() later releases the views.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailActivity_ViewBinder implements ViewBinder<OrderDetailActivity> {
  @Override public Unbinder bind(Finder finder, OrderDetailActivity target, Object source) {
    return new OrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}
