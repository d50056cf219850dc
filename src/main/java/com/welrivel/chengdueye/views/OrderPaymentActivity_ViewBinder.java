/*
 * Implements ButterKnife's ViewBinder by creating an OrderPaymentActivity_ViewBinding, which does
 * the lookups and later releases them.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderPaymentActivity_ViewBinder implements ViewBinder<OrderPaymentActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderPaymentActivity target, Object source) {
    return new OrderPaymentActivity_ViewBinding<>(target, finder, source);
  }
}
