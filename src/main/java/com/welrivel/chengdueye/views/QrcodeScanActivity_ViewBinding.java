/*
 * Connects three views of a QrcodeScanActivity to its fields by id and later clears them. The
 * Finder throws if a view is missing or of the wrong type. unbind releases the target and may run
 * only once.
 */
package com.welrivel.chengdueye.views;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.Topbar;

public class QrcodeScanActivity_ViewBinding<T extends QrcodeScanActivity> implements Unbinder {
  protected T target;

  public QrcodeScanActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.fl_scan = finder.findRequiredViewAsType(source, R.id.fl_scan, "field 'fl_scan'", FrameLayout.class);
    target.ll_waitPay = finder.findRequiredViewAsType(source, R.id.ll_waitPay, "field 'll_waitPay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so teardown must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.fl_scan = null;
    target.ll_waitPay = null;

    this.target = null;
  }
}
