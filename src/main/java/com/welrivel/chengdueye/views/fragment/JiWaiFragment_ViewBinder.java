/*
 * Binds a JiWaiFragment by resolving the Resources from the finder's context for source and
 * returning a JiWaiFragment_ViewBinding built with them as the Unbinder.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JiWaiFragment_ViewBinder implements ViewBinder<JiWaiFragment> {
    @Override
    public Unbinder bind(Finder finder, JiWaiFragment target, Object source) {
        Resources res = finder.getContext(source).getResources();
        return new JiWaiFragment_ViewBinding<>(target, finder, source, res);
    }
}
