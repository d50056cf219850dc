/*
 * Wires a HomeFragment to its layout. The constructor looks up each required view by id, casts it
 * to the field's type and stores it on the target. It attaches debounced click handlers that call
 * search() and _sign(), and copies colors, a dimension, an integer and strings from the resources
 * onto the target. unbind() reverses the view wiring: it nulls the view fields, detaches both
 * click listeners and drops the target, so it can run only once per binding.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.welrivel.chengdueye.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundLinearLayout;

/**
 * The target is held until unbind clears it, and a null target marks the binding as already
 * released.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on the search view.
   */
  private View searchView;

  /**
   * Same role as searchView, but for the sign frame.
   */
  private View signView;

  public HomeFragment_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    this.target = target;

    target.mStatusBar = finder.findRequiredViewAsType(source, R.id.statusBar, "field 'mStatusBar'", RelativeLayout.class);
    target.mRlTopbar = finder.findRequiredViewAsType(source, R.id.rl_topbar, "field 'mRlTopbar'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the description names both.
    // findRequiredView fails if the id is absent from source.
    View view = finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'search'");
    target.mLlSearch = finder.castView(view, R.id.ll_search, "field 'mLlSearch'", RoundLinearLayout.class);
    searchView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so quick repeated taps call search() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.mFrameLayout = finder.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mRootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = finder.findRequiredView(source, R.id.fl_sign, "field 'fl_sign' and method '_sign'");
    target.fl_sign = finder.castView(view, R.id.fl_sign, "field 'fl_sign'", FrameLayout.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target._sign();
      }
    });
    target.iv_sign = finder.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.tv_sign_num = finder.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tv_sign_num'", TextView.class);
    target.fl_search = finder.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
    target.bkView = finder.findRequiredView(source, R.id.bkView, "field 'bkView'");
    target.backImage = finder.findRequiredViewAsType(source, R.id.sdv_header, "field 'backImage'", SimpleDraweeView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Resource values are copied once at bind time, and unbind does not reset them as it does the
    // view fields.
    target.theme_color_primary = Utils.getColor(res, theme, R.color.theme_color_primary);
    target.crouton_back_color = Utils.getColor(res, theme, R.color.crouton_back_color);
    target.app_bar = res.getDimensionPixelSize(R.dimen.app_bar);
    target.crouton_delay_time = res.getInteger(R.integer.crouton_delay_time);
    target.str_home_refresh_tip = res.getString(R.string.str_home_refresh_tip);
    target.str_home_refresh_tip_no_data = res.getString(R.string.str_home_refresh_tip_no_data);
    target.str_sign_tip = res.getString(R.string.str_sign_tip);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of reaching the listener holders, which the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatusBar = null;
    target.mRlTopbar = null;
    target.mLlSearch = null;
    target.mFrameLayout = null;
    target.mRootLayout = null;
    target.appbar = null;
    target.fl_sign = null;
    target.iv_sign = null;
    target.tv_sign_num = null;
    target.fl_search = null;
    target.bkView = null;
    target.backImage = null;
    target.tv_title = null;

    // Clearing the listeners removes the anonymous classes' references to target, so the views no
    // longer keep the fragment reachable.
    searchView.setOnClickListener(null);
    searchView = null;
    signView.setOnClickListener(null);
    signView = null;

    this.target = null;
  }
}
