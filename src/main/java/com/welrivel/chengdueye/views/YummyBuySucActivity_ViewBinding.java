package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

/**
 * Binds the success screen's two text fields, four click handlers and the hot line string.
 * unbind() may run only once.
 */
public class YummyBuySucActivity_ViewBinding<T extends YummyBuySucActivity> implements Unbinder {
  protected T target;

  private View view24f2;

  private View view24f3;

  private View view24f6;

  private View view24f7;

  public YummyBuySucActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    target.tv_copy = finder.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_code = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    // Click-only views have no field on the activity, so these private references are what unbind
    // uses to clear their listeners.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'close'");
    view24f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_copy, "method 'copy'");
    view24f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enable, "method 'enable'");
    view24f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enable();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_callTel, "method 'callTel'");
    view24f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callTel();
      }
    });

    target.hot_line = res.getString(R.string.hot_line);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_copy = null;
    target.tv_code = null;

    // Listeners are removed so the views no longer hold closures over target.
    view24f2.setOnClickListener(null);
    view24f2 = null;
    view24f3.setOnClickListener(null);
    view24f3 = null;
    view24f6.setOnClickListener(null);
    view24f6 = null;
    view24f7.setOnClickListener(null);
    view24f7 = null;

    this.target = null;
  }
}
