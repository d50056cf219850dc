/*
 * Creates the binding that fills a LoadMoreView's stub fields and returns it as that view's
 * Unbinder.
 */
package com.welrivel.chengdueye.widget.RecyclerViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoadMoreView_ViewBinder implements ViewBinder<LoadMoreView> {
  @Override public Unbinder bind(Finder finder, LoadMoreView target, Object source) {
    return new LoadMoreView_ViewBinding<>(target, finder, source);
  }
}
