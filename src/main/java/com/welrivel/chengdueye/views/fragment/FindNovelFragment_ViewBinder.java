/*
 * Butter Knife binder that creates a FindNovelFragment_ViewBinding for the fragment, passing the
 * resources of the context the finder gets from the source object.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindNovelFragment_ViewBinder implements ViewBinder<FindNovelFragment> {
  @Override
  public Unbinder bind(Finder finder, FindNovelFragment target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new FindNovelFragment_ViewBinding<>(target, finder, source, res);
  }
}
