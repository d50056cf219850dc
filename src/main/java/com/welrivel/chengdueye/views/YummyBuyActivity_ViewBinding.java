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

/**
 * Binds YummyBuyActivity's views, click handlers and two strings. unbind() reverses all of it and
 * may run only once.
 */
public class YummyBuyActivity_ViewBinding<T extends YummyBuyActivity> implements Unbinder {
  protected T target;

  private View view24ca;

  private View view24cf;

  private View view24d2;

  private View view24ca793;

  private View view24d7;

  private View view24d8;

  private View view24d9;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field. Strings are read from res after all views are bound.
   */
  public YummyBuyActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and kept privately for unbind.
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'changePayTypeAli'");
    target.ll_alipay = finder.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    view24ca793 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so the activity method runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePayTypeAli();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'll_wx' and method 'changePayTypeWx'");
    target.ll_wx = finder.castView(view, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    view24ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePayTypeWx();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhaohang, "field 'll_zhaohang' and method 'changePayTypeZhaoHang'");
    target.ll_zhaohang = finder.castView(view, R.id.ll_zhaohang, "field 'll_zhaohang'", LinearLayout.class);
    view24cf = view;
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
    // This view is only a click target and no activity field holds it, so the private reference is
    // the only way unbind can reach it.
    view = finder.findRequiredView(source, R.id.ll_yummy_store, "method 'goYummyStore'");
    view24d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goYummyStore();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_changeTime, "method 'changeTime'");
    view24d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_protocol, "method 'buyProtocol'");
    view24d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyProtocol();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'toPay'");
    view24d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });

    target.str_left_days = res.getString(R.string.str_left_days);
    target.str_rmb = res.getString(R.string.str_rmb);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.ll_alipay = null;
    target.ll_wx = null;
    target.ll_zhaohang = null;
    target.tv_curTime = null;
    target.et_tel = null;
    target.tv_payMoney = null;
    target.sb_agree = null;

    // Listeners are cleared before the references are dropped, so the views stop holding closures
    // that capture target.
    view24ca793.setOnClickListener(null);
    view24ca793 = null;
    view24ca.setOnClickListener(null);
    view24ca = null;
    view24cf.setOnClickListener(null);
    view24cf = null;
    view24d2.setOnClickListener(null);
    view24d2 = null;
    view24d7.setOnClickListener(null);
    view24d7 = null;
    view24d8.setOnClickListener(null);
    view24d8 = null;
    view24d9.setOnClickListener(null);
    view24d9 = null;

    // target is nulled last, so any later unbind call hits the check above.
    this.target = null;
  }
}
