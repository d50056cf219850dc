/*
 * Binds BindTelActivity's fields to its layout: it finds each view by id, casts it to the field
 * type, and attaches debounced click listeners that call getCode and validate. It also loads color
 * and string resources into fields. unbind reverses this, and a second call throws.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.Topbar;

public class BindTelActivity_ViewBinding<T extends BindTelActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131755502;

  private View view2131755503;

  public BindTelActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is the wrong
    // type, so a layout change fails at bind time.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.et_tel = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_code = finder.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    View view;
    // The view is found once and serves both as the tv_getCode field and as the getCode click
    // target.
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'getCode'");
    target.tv_getCode = finder.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    view2131755502 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, adding to
    // ClickUtils.isFastClick in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_validate, "method 'validate'");
    view2131755503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validate();
      }
    });

    // Colors are resolved against the given theme so themed color resources pick the right value.
    target.theme_to_trans = Utils.getColor(res, theme, R.color.theme_to_trans);
    target.text_primary = Utils.getColor(res, theme, R.color.text_primary);
    target.get_code = res.getString(R.string.get_code);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.et_tel = null;
    target.et_code = null;
    target.tv_getCode = null;

    // Removing the listeners breaks the reference from each view back to the activity.
    view2131755502.setOnClickListener(null);
    view2131755502 = null;
    view2131755503.setOnClickListener(null);
    view2131755503 = null;

    this.target = null;
  }
}
