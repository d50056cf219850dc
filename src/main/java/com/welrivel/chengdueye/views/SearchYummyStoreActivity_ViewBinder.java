/*
 * Gives ButterKnife the binder for SearchYummyStoreActivity: it takes Resources from the source's
 * context and passes them to SearchYummyStoreActivity_ViewBinding.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchYummyStoreActivity_ViewBinder implements ViewBinder<SearchYummyStoreActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchYummyStoreActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SearchYummyStoreActivity_ViewBinding<>(target, finder, source, res);
  }
}
