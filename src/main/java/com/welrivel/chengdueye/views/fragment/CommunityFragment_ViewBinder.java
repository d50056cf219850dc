/*
 * Butter Knife entry point that builds a CommunityFragment_ViewBinding for a fragment and its view
 * source.
 */
package com.welrivel.chengdueye.views.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityFragment_ViewBinder implements ViewBinder<CommunityFragment> {
  @Override
  public Unbinder bind(Finder finder, CommunityFragment target, Object source) {
    return new CommunityFragment_ViewBinding<>(target, finder, source);
  }
}
