/*
 * Creates the ButterKnife binding for a YummyTodayListActivity and returns it as the Unbinder that
 * later releases it.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YummyTodayListActivity_ViewBinder implements ViewBinder<YummyTodayListActivity> {
	@Override
	public Unbinder bind(Finder finder, YummyTodayListActivity target, Object source) {
		return new YummyTodayListActivity_ViewBinding<>(target, finder, source);
	}
}
