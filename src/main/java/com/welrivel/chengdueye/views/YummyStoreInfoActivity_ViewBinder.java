/*
 * Creates YummyStoreInfoActivity's binding: the source's context comes from the finder, and its
 * resources and theme are passed with the target and source to YummyStoreInfoActivity_ViewBinding,
 * which is returned as the Unbinder.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YummyStoreInfoActivity_ViewBinder implements ViewBinder<YummyStoreInfoActivity> {
    @Override
    public Unbinder bind(Finder finder, YummyStoreInfoActivity target, Object source) {
        Context context = finder.getContext(source);
        return new YummyStoreInfoActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
    }
}
