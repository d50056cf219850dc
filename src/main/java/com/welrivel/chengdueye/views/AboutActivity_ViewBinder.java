/*
 * Creates the view binding for an AboutActivity, taking Resources from the source's context so the
 * binding can read string resources.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new AboutActivity_ViewBinding<>(target, finder, source, res);
  }
}
