/*
 * Binder entry point that creates a ChinaMerchantsPayActivity_ViewBinding to fill the payment
 * activity's annotated view fields.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChinaMerchantsPayActivity_ViewBinder implements ViewBinder<ChinaMerchantsPayActivity> {
  @Override public Unbinder bind(Finder finder, ChinaMerchantsPayActivity target, Object source) {
    return new ChinaMerchantsPayActivity_ViewBinding<>(target, finder, source);
  }
}
