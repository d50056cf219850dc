/*
 * Supplies the ButterKnife binding for HomeListFragment.HeaderView by reading Resources from the
 * source's context and passing them, with the finder and source, to the ViewBinding.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeListFragment$HeaderView_ViewBinder
implements ViewBinder<HomeListFragment.HeaderView> {
    @Override
    public Unbinder bind(Finder finder, HomeListFragment.HeaderView headerView, Object source) {
        Resources resources = finder.getContext(source).getResources();
        return new HomeListFragment$HeaderView_ViewBinding<>(headerView, finder, source, resources);
    }
}
