/*
 * Creates the MainActivity binding: the finder supplies the source's context, whose resources and
 * theme go to MainActivity_ViewBinding, returned as the Unbinder.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    Context context = finder.getContext(source);
    return new MainActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
