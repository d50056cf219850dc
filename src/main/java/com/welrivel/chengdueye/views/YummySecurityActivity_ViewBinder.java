/*
 * Builds the binding for a YummySecurityActivity. It takes the Resources from the source's context
 * and passes them, with the finder, to YummySecurityActivity_ViewBinding, which does the lookups.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YummySecurityActivity_ViewBinder implements ViewBinder<YummySecurityActivity> {
  @Override
  public Unbinder bind(Finder finder, YummySecurityActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new YummySecurityActivity_ViewBinding<>(target, finder, source, res);
  }
}
