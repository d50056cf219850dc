/*
 * Binds tv_copy and tv_code into YummyBuySucActivity, gives four views debouncing listeners that
 * forward to close, copy, enable and callTel, and loads hot_line. unbind nulls the fields,
 * detaches and drops the four listener views, then clears target, so a second unbind throws.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

public class YummyBuySucActivity_ViewBinding<T extends YummyBuySucActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View closeView;

  private View copyView;

  private View enableView;

  private View callTelView;

  public YummyBuySucActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    target.tv_copy = finder.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_code = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    // iv_close has no matching activity field; only its click is bound.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // close also checks ClickUtils.isFastClick, so a tap passes two separate debounce checks.
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_copy, "method 'copy'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enable, "method 'enable'");
    enableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enable();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_callTel, "method 'callTel'");
    callTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callTel();
      }
    });

    // hot_line is read from the Resources passed in and is not cleared by unbind.
    target.hot_line = res.getString(R.string.hot_line);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_copy = null;
    target.tv_code = null;

    // Listeners are removed first so the views stop referencing the captured target.
    closeView.setOnClickListener(null);
    closeView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    enableView.setOnClickListener(null);
    enableView = null;
    callTelView.setOnClickListener(null);
    callTelView = null;

    this.target = null;
  }
}
