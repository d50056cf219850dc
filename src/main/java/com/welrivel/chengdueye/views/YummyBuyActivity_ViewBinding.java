/*
 * Binds YummyBuyActivity's views, click handlers and two strings when constructed, and undoes the
 * view and listener part in unbind. The constructor looks up each required view by id through the
 * Finder, stores it in the activity's field where one exists, and attaches a debouncing listener
 * that forwards the click to one activity method. Views that get a listener are also kept in
 * private fields, because unbind needs them to detach those listeners. unbind may run only once
 * per binding: it nulls target at the end, and a second call throws.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.Topbar;
import com.kyleduo.switchbutton.SwitchButton;

public class YummyBuyActivity_ViewBinding<T extends YummyBuyActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, and null afterwards; unbind checks this to detect a
   * repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; views bound purely as fields, like topbar, have
   * no such field.
   */
  private View llWxView;

  private View llZhaohangView;

  private View llYummyStoreView;

  private View llAlipayView;

  private View llChangeTimeView;

  private View tvBuyProtocolView;

  private View tvPayView;

  public YummyBuyActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    // The description string names both the field and the method, so the error for a missing view
    // says what needed it.
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'changePayTypeAli'");
    // The same view object serves as the cast field and as the listener host; castView checks it
    // really is a LinearLayout.
    target.ll_alipay = finder.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    llAlipayView = view;
    // The debouncing listener ignores a second tap that comes before it re-enables itself on the
    // next main-thread post, so a double tap calls changePayTypeAli once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePayTypeAli();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'll_wx' and method 'changePayTypeWx'");
    target.ll_wx = finder.castView(view, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePayTypeWx();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhaohang, "field 'll_zhaohang' and method 'changePayTypeZhaoHang'");
    target.ll_zhaohang = finder.castView(view, R.id.ll_zhaohang, "field 'll_zhaohang'", LinearLayout.class);
    llZhaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePayTypeZhaoHang();
      }
    });
    target.tv_curTime = finder.findRequiredViewAsType(source, R.id.tv_curTime, "field 'tv_curTime'", TextView.class);
    target.et_tel = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.tv_payMoney = finder.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tv_payMoney'", TextView.class);
    target.sb_agree = finder.findRequiredViewAsType(source, R.id.sb_agree, "field 'sb_agree'", SwitchButton.class);
    // Method-only binding: the activity has no field for this view, so the view reference lives
    // only here.
    view = finder.findRequiredView(source, R.id.ll_yummy_store, "method 'goYummyStore'");
    llYummyStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goYummyStore();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_changeTime, "method 'changeTime'");
    llChangeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_protocol, "method 'buyProtocol'");
    tvBuyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyProtocol();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'toPay'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });

    // Both strings are read once from the Resources passed in; unbind leaves them set on the
    // activity.
    target.str_left_days = res.getString(R.string.str_left_days);
    target.str_rmb = res.getString(R.string.str_rmb);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity holding its views after unbinding.
    target.topbar = null;
    target.ll_alipay = null;
    target.ll_wx = null;
    target.ll_zhaohang = null;
    target.tv_curTime = null;
    target.et_tel = null;
    target.tv_payMoney = null;
    target.sb_agree = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llZhaohangView.setOnClickListener(null);
    llZhaohangView = null;
    llYummyStoreView.setOnClickListener(null);
    llYummyStoreView = null;
    llChangeTimeView.setOnClickListener(null);
    llChangeTimeView = null;
    tvBuyProtocolView.setOnClickListener(null);
    tvBuyProtocolView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    // Marks this binding as cleared, which makes any later unbind throw.
    this.target = null;
  }
}
