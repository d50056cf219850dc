/*
 * Connects a FriendSearchActivity to its views and click handlers, and later releases them. The
 * constructor looks up each required view in the source through the Finder. It assigns five typed
 * views to the target's fields and attaches debounced click listeners that call exit, clickSearch
 * and addNewFriend. The three clicked views are kept in private fields so unbind can detach their
 * listeners. unbind clears the target's fields, the listeners and the target itself, so the
 * binding can be released only once.
 */
package com.welrivel.chengdueye.views;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.xw.repo.xedittext.XEditText;

public class FriendSearchActivity_ViewBinding<T extends FriendSearchActivity> implements Unbinder {
  protected T target;

  private View view2131756306;

  private View view2131756308;

  private View view2131755293;

  /**
   * Every lookup is required, so a layout without one of these ids fails here; the quoted string
   * names the field or method in that error.
   */
  public FriendSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", XEditText.class);
    target.sv_root = finder.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.tv_newFriend = finder.findRequiredViewAsType(source, R.id.tv_newFriend, "field 'tv_newFriend'", TextView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.fl_fragment = finder.findRequiredViewAsType(source, R.id.fl_fragment, "field 'fl_fragment'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.rl_leftMenu, "method 'exit'");
    // The local view variable is reused for each clickable view, so each one is saved here for
    // unbind.
    view2131756306 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap calls exit only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'clickSearch'");
    view2131756308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_add_new_friend, "method 'addNewFriend'");
    view2131755293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewFriend();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of
    // dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.sv_root = null;
    target.tv_newFriend = null;
    target.rv = null;
    target.fl_fragment = null;

    // Each listener is an inner class holding the target, so it is removed before the view
    // reference is dropped.
    view2131756306.setOnClickListener(null);
    view2131756306 = null;
    view2131756308.setOnClickListener(null);
    view2131756308 = null;
    view2131755293.setOnClickListener(null);
    view2131755293 = null;

    this.target = null;
  }
}
