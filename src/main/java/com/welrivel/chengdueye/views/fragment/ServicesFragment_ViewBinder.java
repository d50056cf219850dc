/*
 * Binds a ServicesFragment: it gets the Context from the source through the Finder, reads its
 * Resources, and returns a new ServicesFragment_ViewBinding as the Unbinder.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServicesFragment_ViewBinder implements ViewBinder<ServicesFragment> {
  @Override
  public Unbinder bind(Finder finder, ServicesFragment target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new ServicesFragment_ViewBinding<>(target, finder, source, res);
  }
}
