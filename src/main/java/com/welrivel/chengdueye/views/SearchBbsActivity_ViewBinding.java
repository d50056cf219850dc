/*
 * Connects SearchBbsActivity's fields and click handlers to its layout and releases them again.
 * The constructor fills ten view fields by typed lookup in `source` and wires three views, through
 * `DebouncingOnClickListener`, to `exit()`, `search()` and `clearHistory()`. It also loads the
 * search hint string that `initViews` puts into `et_search`. `unbind()` clears the view fields,
 * detaches the three listeners and drops the target.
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

public class SearchBbsActivity_ViewBinding<T extends SearchBbsActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so that `unbind()` can remove their click listeners. The
   * activity has no fields for them.
   */
  private View view2131756306;

  private View view2131756308;

  private View view2131755456;

  public SearchBbsActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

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
    // Looked up without a type because only the click matters; a missing view makes binding fail,
    // and the message names the handler method.
    view2131756306 = finder.findRequiredView(source, R.id.rl_leftMenu, "method 'exit'");
    view2131756306.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view2131756308 = finder.findRequiredView(source, R.id.tv_search, "method 'search'");
    // Debouncing drops a second tap that comes too soon, so one quick double tap on the search
    // button sends the query once.
    view2131756308.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view2131755456 = finder.findRequiredView(source, R.id.tv_clear_history, "method 'clearHistory'");
    view2131755456.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
    // Read at bind time so the string is ready when `initViews` sets the hint. `unbind()` leaves
    // this field as it is.
    target.search_hint_news = res.getString(R.string.search_hint_news);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first `unbind()`, `target` is null, so a repeated call throws instead of touching
    // released views.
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

    view2131756306.setOnClickListener(null);
    view2131756306 = null;
    view2131756308.setOnClickListener(null);
    view2131756308 = null;
    view2131755456.setOnClickListener(null);
    view2131755456 = null;

    // Clearing the target marks this binding as used up for the guard above.
    this.target = null;
  }
}
