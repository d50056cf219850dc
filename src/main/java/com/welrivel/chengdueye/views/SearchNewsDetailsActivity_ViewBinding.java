/*
 * Fills the bound fields of SearchNewsDetailsActivity and wires its two click handlers in the
 * constructor, then reverses this in unbind. Each view is looked up as required, so a missing id
 * makes the finder fail at bind time. The array and string are read from the passed Resources. The
 * clicked views are kept in fields only so that unbind can detach their listeners.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.xw.repo.xedittext.XEditText;

public class SearchNewsDetailsActivity_ViewBinding<T extends SearchNewsDetailsActivity> implements Unbinder {
  protected T target;

  private View view2131756306;

  private View view2131756308;

  public SearchNewsDetailsActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", XEditText.class);
    view = finder.findRequiredView(source, R.id.rl_leftMenu, "method 'exit'");
    view2131756306 = view;
    // Clicks on rl_leftMenu go through ButterKnife's DebouncingOnClickListener to exit();
    // tv_search below is routed to _search the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method '_search'");
    view2131756308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target._search();
      }
    });

    target.searchTitleArr = res.getStringArray(R.array.searchTitleArr);
    target.str_search_str_is_empty = res.getString(R.string.str_search_str_is_empty);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can succeed only once, because it nulls target at the end and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;

    view2131756306.setOnClickListener(null);
    view2131756306 = null;
    view2131756308.setOnClickListener(null);
    view2131756308 = null;

    this.target = null;
  }
}
