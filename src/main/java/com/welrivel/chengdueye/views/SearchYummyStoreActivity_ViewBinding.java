/*
 * Fills the seven view fields and the search_store string of SearchYummyStoreActivity in the
 * constructor. It also wires the rl_leftMenu, tv_search and tv_clear_history clicks to exit,
 * search and clearHistory through debouncing listeners. unbind nulls those fields and detaches the
 * listeners. The three clicked views are kept only so unbind can reach them.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.xw.repo.xedittext.XEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchYummyStoreActivity_ViewBinding<T extends SearchYummyStoreActivity> implements Unbinder {
  protected T target;

  private View view2131756306;

  private View view2131756308;

  private View view2131755456;

  public SearchYummyStoreActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    // Every lookup is required and typed, so a missing id or a view of another class makes the
    // finder fail before the activity uses the field.
    target.sv_root = finder.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.fl_fragment2 = finder.findRequiredViewAsType(source, R.id.fl_fragment2, "field 'fl_fragment2'", FrameLayout.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", XEditText.class);
    target.ll_hot_view = finder.findRequiredViewAsType(source, R.id.ll_hot_view, "field 'll_hot_view'", LinearLayout.class);
    target.ll_history_view = finder.findRequiredViewAsType(source, R.id.ll_history_view, "field 'll_history_view'", LinearLayout.class);
    target.fl_hot = finder.findRequiredViewAsType(source, R.id.fl_hot, "field 'fl_hot'", TagFlowLayout.class);
    target.rv_history = finder.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    // The same local view is reused for each clicked view; the field assigned right after it is
    // what keeps each one for unbind.
    view = finder.findRequiredView(source, R.id.rl_leftMenu, "method 'exit'");
    view2131756306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'search'");
    view2131756308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear_history, "method 'clearHistory'");
    view2131755456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });

    // search_store is read once at bind time, before initViews sets it as the et_search hint.
    target.search_store = res.getString(R.string.search_store);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sv_root = null;
    target.fl_fragment2 = null;
    target.et_search = null;
    target.ll_hot_view = null;
    target.ll_history_view = null;
    target.fl_hot = null;
    target.rv_history = null;

    // Detaching the listeners stops later clicks from calling into the activity after its view
    // fields are nulled.
    view2131756306.setOnClickListener(null);
    view2131756306 = null;
    view2131756308.setOnClickListener(null);
    view2131756308 = null;
    view2131755456.setOnClickListener(null);
    view2131755456 = null;

    this.target = null;
  }
}
