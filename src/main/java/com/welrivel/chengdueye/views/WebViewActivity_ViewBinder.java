/*
 * Creates the binding for a WebViewActivity: it takes the Context from source through the finder,
 * fetches its Resources and returns a WebViewActivity_ViewBinding that the caller later unbinds.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewActivity_ViewBinder implements ViewBinder<WebViewActivity> {
  @Override
  public Unbinder bind(Finder finder, WebViewActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new WebViewActivity_ViewBinding<>(target, finder, source, res);
  }
}
