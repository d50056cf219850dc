/*
 * Connects QrcodeScanSucActivity's views, its remark click and two strings. The constructor looks
 * up eight views by id and attaches a debounced click listener to the remark button that calls
 * target.goRemark. It also reads two strings from the Resources it is given. unbind nulls the view
 * fields, detaches the listener and releases the target, leaving the string fields set. A second
 * unbind throws.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.EmptyWrapperView;
import com.welrivel.chengdueye.widget.Topbar;
import com.facebook.drawee.view.SimpleDraweeView;

public class QrcodeScanSucActivity_ViewBinding<T extends QrcodeScanSucActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener attached in the constructor.
   */
  private View goRemarkView;

  public QrcodeScanSucActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.sv_root = finder.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.errorView = finder.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", EmptyWrapperView.class);
    target.sdv_store = finder.findRequiredViewAsType(source, R.id.sdv_store, "field 'sdv_store'", SimpleDraweeView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_real_pay = finder.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tv_real_pay'", TextView.class);
    target.tv_date = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    goRemarkView = finder.findRequiredView(source, R.id.tv_goRemark, "method 'goRemark'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so
    // goRemark is not run twice by a double tap.
    goRemarkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRemark();
      }
    });
    // The strings are read once, at bind time, from the Resources passed in.
    target.str_total_money = res.getString(R.string.str_total_money);
    target.str_rmb = res.getString(R.string.str_rmb);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.sv_root = null;
    target.errorView = null;
    target.sdv_store = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_real_pay = null;
    target.tv_date = null;

    // Removing the listener drops the anonymous class that holds target, before the reference
    // itself is cleared.
    goRemarkView.setOnClickListener(null);
    goRemarkView = null;

    this.target = null;
  }
}
