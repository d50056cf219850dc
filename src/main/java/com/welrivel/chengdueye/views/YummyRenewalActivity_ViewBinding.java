/*
 * Connects a YummyRenewalActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It attaches click handlers that call the activity's
 * payment-type, change-time, protocol and pay methods, and it loads two strings from the resources
 * passed in. This object keeps its own reference to every clickable view so that unbind can later
 * detach their listeners. unbind may run only once, because a second call throws.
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

public class YummyRenewalActivity_ViewBinding<T extends YummyRenewalActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the same view is also stored in the
   * activity's ll_alipay field.
   */
  private View llAlipayView;

  private View llWxView;

  private View llZhaohangView;

  /**
   * The change-time, protocol and pay views are looked up only for their click handlers and are
   * never stored on the activity, so these fields are the only references to them here.
   */
  private View llChangeTimeView;

  private View tvBuyProtocolView;

  private View tvPayView;

  public YummyRenewalActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tv_leftdays = finder.findRequiredViewAsType(source, R.id.tv_leftdays, "field 'tv_leftdays'", TextView.class);
    // Each lookup throws if the id is missing from the layout. The description names both the
    // field and the handler, so the error points at whichever binding needed the view.
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'changePayTypeAli'");
    target.ll_alipay = finder.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    llAlipayView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap makes one
    // call to the activity.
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

    // Read once from the resources given to the constructor; unbind does not reset these two
    // strings on the activity.
    target.str_left_days = res.getString(R.string.str_left_days);
    target.str_rmb = res.getString(R.string.str_rmb);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tv_leftdays = null;
    target.ll_alipay = null;
    target.ll_wx = null;
    target.ll_zhaohang = null;
    target.tv_curTime = null;
    target.et_tel = null;
    target.tv_payMoney = null;
    target.sb_agree = null;

    // Removing each listener drops the anonymous handler, which holds the activity as target, so
    // these views no longer call into it.
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llZhaohangView.setOnClickListener(null);
    llZhaohangView = null;
    llChangeTimeView.setOnClickListener(null);
    llChangeTimeView = null;
    tvBuyProtocolView.setOnClickListener(null);
    tvBuyProtocolView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    this.target = null;
  }
}
