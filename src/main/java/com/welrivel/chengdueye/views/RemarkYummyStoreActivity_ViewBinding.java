/*
 * Binds RemarkYummyStoreActivity's views, its commit click handler and four string resources to
 * the activity's fields, and can later undo that binding. The constructor looks up each view in
 * `source` through the Finder and stores it on the target. It then hooks the commit view's clicks
 * to `target.commit()` and reads the strings from `res`. `unbind()` clears the view fields,
 * detaches the click listener and drops the target, so the binding can be released only once.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.Topbar;
import com.facebook.drawee.view.SimpleDraweeView;

public class RemarkYummyStoreActivity_ViewBinding<T extends RemarkYummyStoreActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the commit view so that `unbind()` can detach its click listener later. The target has
   * no field for this view.
   */
  private View view2131755450;

  public RemarkYummyStoreActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.sdv_store = finder.findRequiredViewAsType(source, R.id.sdv_store, "field 'sdv_store'", SimpleDraweeView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_date = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.rb_star = finder.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", RatingBar.class);
    target.tv_curScore = finder.findRequiredViewAsType(source, R.id.tv_curScore, "field 'tv_curScore'", TextView.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_input_tip = finder.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'tv_input_tip'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up without a type because only its click is needed. Like the typed lookups above, a
    // missing view makes binding fail, and the message names the method `commit`.
    view2131755450 = finder.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    // `DebouncingOnClickListener` from Butter Knife ignores a click that follows another too
    // closely, so a fast double tap should not run `commit()` twice.
    view2131755450.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // The strings are read once from `res` at bind time. `unbind()` does not clear these fields.
    target.str_all_money = res.getString(R.string.str_all_money);
    target.str_score = res.getString(R.string.str_score);
    target.str_store_remark_input_tip = res.getString(R.string.str_store_remark_input_tip);
    target.str_store_remark_input_tip_ok = res.getString(R.string.str_store_remark_input_tip_ok);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first `unbind()`, `target` is null, so a second call fails here rather than
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.sdv_store = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_date = null;
    target.rb_star = null;
    target.tv_curScore = null;
    target.et_content = null;
    target.tv_input_tip = null;
    target.recyclerView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131755450.setOnClickListener(null);
    view2131755450 = null;

    this.target = null;
  }
}
