/*
 * Fills StartActivity's three view fields and its string field, and attaches a debounced click
 * handler on ll_jump that calls target.jump; unbind clears the view fields and detaches that
 * handler.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class StartActivity_ViewBinding<T extends StartActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view later.
   */
  private View jumpView;

  public StartActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.tv_jump = finder.findRequiredViewAsType(source, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    target.iv_splash = finder.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", SimpleDraweeView.class);
    target.iv_product = finder.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_jump, "method 'jump'");
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });

    // The string is resolved once at bind time, so resource changes after binding are not
    // reflected in the field.
    target.str_jump_next = res.getString(R.string.str_jump_next);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_jump = null;
    target.iv_splash = null;
    target.iv_product = null;

    // Clearing the listener drops the anonymous listener, which holds a reference to the activity,
    // so the view no longer keeps it alive.
    jumpView.setOnClickListener(null);
    jumpView = null;

    this.target = null;
  }
}
