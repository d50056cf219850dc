/*
 * Builds the binding for a YummySettingActivity. It takes the Resources from the source's context
 * and passes them, with the finder, to YummySettingActivity_ViewBinding, which does the lookups.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YummySettingActivity_ViewBinder implements ViewBinder<YummySettingActivity> {
  @Override
  public Unbinder bind(Finder finder, YummySettingActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new YummySettingActivity_ViewBinding<>(target, finder, source, res);
  }
}
