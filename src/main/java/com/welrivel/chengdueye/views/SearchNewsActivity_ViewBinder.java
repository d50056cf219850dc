/*
 * Creates the SearchNewsActivity_ViewBinding for a target, taking the Resources from the context
 * of the source that the Finder resolves.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchNewsActivity_ViewBinder implements ViewBinder<SearchNewsActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchNewsActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SearchNewsActivity_ViewBinding<>(target, finder, source, res);
  }
}
