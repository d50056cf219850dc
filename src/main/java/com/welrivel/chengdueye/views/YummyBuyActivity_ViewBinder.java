/*
 * Builds the binding for a YummyBuyActivity: it gets the Context from source through the finder,
 * takes its Resources and returns a new YummyBuyActivity_ViewBinding made from target, finder,
 * source and those resources.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YummyBuyActivity_ViewBinder implements ViewBinder<YummyBuyActivity> {
  @Override
  public Unbinder bind(Finder finder, YummyBuyActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new YummyBuyActivity_ViewBinding<>(target, finder, source, res);
  }
}
