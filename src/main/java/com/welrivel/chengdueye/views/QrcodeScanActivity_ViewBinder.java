/*
 * Butter Knife entry point for QrcodeScanActivity: bind returns a new binding for the target,
 * which the caller later uses to unbind.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QrcodeScanActivity_ViewBinder implements ViewBinder<QrcodeScanActivity> {
  @Override
  public Unbinder bind(Finder finder, QrcodeScanActivity target, Object source) {
    return new QrcodeScanActivity_ViewBinding<>(target, finder, source);
  }
}
