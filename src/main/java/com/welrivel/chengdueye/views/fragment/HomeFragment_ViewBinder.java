/*
 * Creates HomeFragment's binding: the finder gives the source's context, whose resources and theme
 * go with the target and source into HomeFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
    @Override
    public Unbinder bind(Finder finder, HomeFragment target, Object source) {
        Context context = finder.getContext(source);
        return new HomeFragment_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
    }
}
