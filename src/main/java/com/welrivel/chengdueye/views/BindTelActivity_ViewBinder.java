package com.welrivel.chengdueye.views;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding entry for BindTelActivity: takes the Context of source through finder and hands its
 * resources and theme to the binding it returns.
 */
public final class BindTelActivity_ViewBinder implements ViewBinder<BindTelActivity> {
    @Override
    public Unbinder bind(Finder finder, BindTelActivity target, Object source) {
        Context context = finder.getContext(source);
        return new BindTelActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
    }
}
