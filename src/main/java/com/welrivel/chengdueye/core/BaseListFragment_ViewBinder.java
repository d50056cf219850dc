/*
 * Adapts BaseListFragment to the binder interface: it takes Resources from the source's context
 * and returns a new binding that fills the fragment's fields.
 */
package com.welrivel.chengdueye.core;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseListFragment_ViewBinder implements ViewBinder<BaseListFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseListFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new BaseListFragment_ViewBinding<>(target, finder, source, res);
  }
}
