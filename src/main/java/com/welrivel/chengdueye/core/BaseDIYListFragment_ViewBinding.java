/*
 * ButterKnife binding that fills a BaseDIYListFragment's three view fields from the given source
 * and sets them back to null on unbind.
 */
package com.welrivel.chengdueye.core;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.liaoinstan.springview.widget.SpringView;

public class BaseDIYListFragment_ViewBinding<T extends BaseDIYListFragment> implements Unbinder {
  protected T target;

  public BaseDIYListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three views.
    target.mRootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", FrameLayout.class);
    target.springView = finder.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Works only once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootLayout = null;
    target.springView = null;
    target.recyclerView = null;

    this.target = null;
  }
}
