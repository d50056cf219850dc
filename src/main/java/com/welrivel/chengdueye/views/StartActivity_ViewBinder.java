/*
 * Butter Knife entry point for StartActivity that takes Resources from the source's Context so the
 * binding can resolve the @BindString field, then returns a new StartActivity_ViewBinding as the
 * Unbinder.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartActivity_ViewBinder implements ViewBinder<StartActivity> {
  @Override
  public Unbinder bind(Finder finder, StartActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new StartActivity_ViewBinding<>(target, finder, source, res);
  }
}
