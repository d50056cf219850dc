/*
 * Binds a WebBrowserActivity, passing the Resources of the source's context to
 * WebBrowserActivity_ViewBinding along with the target, finder and source.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebBrowserActivity_ViewBinder implements ViewBinder<WebBrowserActivity> {

  @Override
  public Unbinder bind(Finder finder, WebBrowserActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new WebBrowserActivity_ViewBinding<>(target, finder, source, res);
  }
}
