/*
 * Creates a SetPasswordFragment_ViewBinding for the given target and source; the returned Unbinder
 * releases those views.
 */
package com.welrivel.chengdueye.views.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetPasswordFragment_ViewBinder implements ViewBinder<SetPasswordFragment> {
    
    @Override public Unbinder bind(Finder finder, SetPasswordFragment target, Object source) {
    return new SetPasswordFragment_ViewBinding<>(target, finder, source);
  }
    
}
