/*
 * Creates the YummyRenewalActivity binding, first taking Resources from the context of source and
 * passing them along with the finder and target.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YummyRenewalActivity_ViewBinder
    implements ViewBinder<YummyRenewalActivity> {
  @Override
  public Unbinder bind(Finder finder, YummyRenewalActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new YummyRenewalActivity_ViewBinding<>(target, finder, source, res);
  }
}
