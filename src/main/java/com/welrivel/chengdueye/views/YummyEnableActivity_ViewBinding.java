/*
 * Binds the enable screen's topbar, code input and agreement switch into a YummyEnableActivity. It
 * forwards debounced clicks on three views to buyProtocol, enable and toBuy. Those three views are
 * remembered so unbind can clear their listeners. unbind then nulls target, so a second call
 * throws.
 */
package com.welrivel.chengdueye.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.Topbar;
import com.kyleduo.switchbutton.SwitchButton;

public class YummyEnableActivity_ViewBinding<T extends YummyEnableActivity> implements Unbinder {
  protected T target;

  private View tv_buy_protocolView;

  private View tv_enableView;

  private View tv_buyView;

  public YummyEnableActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.et_code = finder.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // Each lookup throws if the id is missing or the view is of another class, and the message
    // names the field or method.
    target.sb_agree = finder.findRequiredViewAsType(source, R.id.sb_agree, "field 'sb_agree'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.tv_buy_protocol, "method 'buyProtocol'");
    tv_buy_protocolView = view;
    // This debounce comes before the activity's own ClickUtils check, so a tap has to pass both
    // filters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyProtocol();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enable, "method 'enable'");
    tv_enableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enable();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "method 'toBuy'");
    tv_buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBuy();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this rejects a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.et_code = null;
    target.sb_agree = null;

    // Clearing each listener drops the reference to the activity that the view holds through the
    // captured target.
    tv_buy_protocolView.setOnClickListener(null);
    tv_buy_protocolView = null;
    tv_enableView.setOnClickListener(null);
    tv_enableView = null;
    tv_buyView.setOnClickListener(null);
    tv_buyView = null;

    this.target = null;
  }
}
