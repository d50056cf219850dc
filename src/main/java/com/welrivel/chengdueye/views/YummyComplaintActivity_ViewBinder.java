/*
 * Creates the YummyComplaintActivity binding, taking Resources from the Finder's context for
 * source so the binding can load its string resources.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YummyComplaintActivity_ViewBinder implements ViewBinder<YummyComplaintActivity> {
  @Override public Unbinder bind(Finder finder, YummyComplaintActivity target, Object source) {
     Resources res = finder.getContext(source).getResources();
    return new YummyComplaintActivity_ViewBinding<>(target, finder, source, res);
  }
}
