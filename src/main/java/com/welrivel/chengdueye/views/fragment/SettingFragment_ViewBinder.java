/*
 * Creates a SettingFragment_ViewBinding for the given target and source, returned as its Unbinder.
 */
package com.welrivel.chengdueye.views.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingFragment_ViewBinder implements ViewBinder<SettingFragment> {
    
    @Override public Unbinder bind(Finder finder, SettingFragment target, Object source) {
    return new SettingFragment_ViewBinding<>(target, finder, source);
  }
    
}
