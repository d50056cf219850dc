/*
 * Butter Knife entry point for LookPageFragment: bind passes target, finder and source to
 * LookPageFragment_ViewBinding, whose unbind later releases the views.
 */
package com.welrivel.chengdueye.views.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookPageFragment_ViewBinder implements ViewBinder<LookPageFragment> {
  @Override public Unbinder bind(Finder finder, LookPageFragment target, Object source) {
    return new LookPageFragment_ViewBinding<>(target, finder, source);
  }
}
