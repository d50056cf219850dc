/*
 * Used by ButterKnife to bind a LoginFragment: it takes resources from the source's context and
 * returns the binding that fills the fields.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginFragment_ViewBinder implements ViewBinder<LoginFragment> {
  @Override
  public Unbinder bind(Finder finder, LoginFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new LoginFragment_ViewBinding<>(target, finder, source, res);
  }
}
