/*
 * Binds SearchNewsActivity for Butter Knife. The constructor looks up each annotated view by id
 * and assigns it to the activity field. It also hooks the three @OnClick views to exit, search and
 * clearHistory, and loads the hint string. unbind reverses all of this, and a second unbind
 * throws.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.xw.repo.xedittext.XEditText;

public class SearchNewsActivity_ViewBinding<T extends SearchNewsActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the same activity; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Click views kept only so unbind can remove their listeners.
   */
  private View exitView;
  private View searchView;
  private View clearHistoryView;

  public SearchNewsActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // A required lookup fails if the id is missing from the layout or the view is not the given
    // class; the quoted text names the field in that error.
    target.ll_fragment1 = finder.findRequiredViewAsType(source, R.id.ll_fragment1, "field 'll_fragment1'", LinearLayout.class);
    target.ll_fragment2 = finder.findRequiredViewAsType(source, R.id.ll_fragment2, "field 'll_fragment2'", LinearLayout.class);
    target.tv_search_result_tip = finder.findRequiredViewAsType(source, R.id.tv_search_result_tip, "field 'tv_search_result_tip'", TextView.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", XEditText.class);
    target.sv_root = finder.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.ll_hot_view = finder.findRequiredViewAsType(source, R.id.ll_hot_view, "field 'll_hot_view'", LinearLayout.class);
    target.ll_history_view = finder.findRequiredViewAsType(source, R.id.ll_history_view, "field 'll_history_view'", LinearLayout.class);
    target.rv_hot = finder.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
    target.rv_history = finder.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.rv_search_result = finder.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rv_search_result'", RecyclerView.class);

    View view;
    view = finder.findRequiredView(source, R.id.rl_leftMenu, "method 'exit'");
    exitView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear_history, "method 'clearHistory'");
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });

    // Filled from resources here, and not reset by unbind.
    target.search_hint_news = res.getString(R.string.search_hint_news);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the views and target have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_fragment1 = null;
    target.ll_fragment2 = null;
    target.tv_search_result_tip = null;
    target.et_search = null;
    target.sv_root = null;
    target.ll_hot_view = null;
    target.ll_history_view = null;
    target.rv_hot = null;
    target.rv_history = null;
    target.rv_search_result = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // target through the click callbacks.
    exitView.setOnClickListener(null);
    exitView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;

    this.target = null;
  }
}
