/*
 * Butter Knife entry point for the content details fragment. It takes Resources from the source's
 * context so the binding can fill a string field as well as views.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContentDetailsFragment_ViewBinder implements ViewBinder<ContentDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, ContentDetailsFragment target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new ContentDetailsFragment_ViewBinding<>(target, finder, source, res);
  }
}
