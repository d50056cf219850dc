/*
 * ButterKnife entry point that binds a RegisterFragment by creating a RegisterFragment_ViewBinding
 * from the given finder and source.
 */
package com.welrivel.chengdueye.views.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterFragment_ViewBinder implements ViewBinder<RegisterFragment> {
    public Unbinder bind(Finder finder, RegisterFragment target, Object source) {
        return new RegisterFragment_ViewBinding(target, finder, source);
    }
}
