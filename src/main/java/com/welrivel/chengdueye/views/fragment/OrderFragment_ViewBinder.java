/*
 * Butter Knife entry point for OrderFragment: bind fetches Resources from the source's context and
 * passes them along, because the binding loads the orderTab string array as well as the views.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderFragment_ViewBinder implements ViewBinder<OrderFragment> {
  @Override public Unbinder bind(Finder finder, OrderFragment target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new OrderFragment_ViewBinding<>(target, finder, source, res);
  }
}
