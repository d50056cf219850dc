/*
 * Creates the YummyBuySucActivity binding, taking Resources from the Finder's context for source
 * so the binding can load its hot_line string.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YummyBuySucActivity_ViewBinder implements ViewBinder<YummyBuySucActivity> {
  @Override public Unbinder bind(Finder finder, YummyBuySucActivity target, Object source) {
     Resources res = finder.getContext(source).getResources();
    return new YummyBuySucActivity_ViewBinding<>(target, finder, source, res);
  }
}
