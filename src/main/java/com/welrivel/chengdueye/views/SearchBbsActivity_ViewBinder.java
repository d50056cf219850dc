/*
 * Butter Knife entry point for SearchBbsActivity: it takes the Resources from `source`'s context
 * and returns a `SearchBbsActivity_ViewBinding`, whose `unbind()` later releases the views.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchBbsActivity_ViewBinder implements ViewBinder<SearchBbsActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchBbsActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SearchBbsActivity_ViewBinding<>(target, finder, source, res);
  }
}
