/*
 * Wires the complaint screen's views and click handlers into a YummyComplaintActivity, and later
 * releases them. The constructor looks up each required view in source through the Finder and
 * stores it in the activity's fields. It attaches debounced click listeners that forward to
 * choseType1, choseType2, commit and callTel, and it copies two strings from res into the
 * activity. The clickable views are kept in private fields so unbind can detach their listeners;
 * unbind must come after the constructor and can run only once.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.Topbar;

public class YummyComplaintActivity_ViewBinding<T extends YummyComplaintActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared to null at the end of unbind; null is what marks the
   * bindings as already released.
   */
  protected T target;

  /**
   * Each clickable view is held here only so unbind can remove its listener; the activity has no
   * field for it.
   */
  private View ll_type1View;

  private View ll_type2View;

  private View tv_commitView;

  private View tv_callTelView;

  public YummyComplaintActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
    // the view is not of the given class, so a layout mismatch fails at bind time rather than as a
    // later null.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tv_type1 = finder.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
    // The whole row, not only its label, is the choseType1 click target.
    view = finder.findRequiredView(source, R.id.ll_type1, "method 'choseType1'");
    ll_type1View = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches choseType1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseType1();
      }
    });
    target.tv_type2 = finder.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_type2, "method 'choseType2'");
    ll_type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseType2();
      }
    });
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_input_tip = finder.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'tv_input_tip'", TextView.class);
    target.et_tel = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sv_root = finder.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    tv_commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_callTel, "method 'callTel'");
    tv_callTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callTel();
      }
    });

    // Both strings are read once from res here, using the configuration in force at bind time.
    target.str_yummy_complain_input_tip = res.getString(R.string.str_yummy_complain_input_tip);
    target.hot_line = res.getString(R.string.hot_line);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulls target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tv_type1 = null;
    target.tv_type2 = null;
    target.et_content = null;
    target.tv_input_tip = null;
    target.et_tel = null;
    target.recyclerView = null;
    target.sv_root = null;

    // Each anonymous listener captures target, so clearing it stops the view from keeping the
    // activity reachable or calling into it after release.
    ll_type1View.setOnClickListener(null);
    ll_type1View = null;
    ll_type2View.setOnClickListener(null);
    ll_type2View = null;
    tv_commitView.setOnClickListener(null);
    tv_commitView = null;
    tv_callTelView.setOnClickListener(null);
    tv_callTelView = null;

    this.target = null;
  }
}
