/*
 * Gives ButterKnife the binder for SearchNewsDetailsActivity: it takes Resources from the source's
 * context and passes them to SearchNewsDetailsActivity_ViewBinding, which does the binding.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchNewsDetailsActivity_ViewBinder implements ViewBinder<SearchNewsDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchNewsDetailsActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SearchNewsDetailsActivity_ViewBinding<>(target, finder, source, res);
  }
}
