/*
 * Takes the Resources from the Finder's context for the source and passes them, with the target
 * and source, to QrcodeScanSucActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QrcodeScanSucActivity_ViewBinder implements ViewBinder<QrcodeScanSucActivity> {
  @Override
  public Unbinder bind(Finder finder, QrcodeScanSucActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new QrcodeScanSucActivity_ViewBinding<>(target, finder, source, res);
  }
}
