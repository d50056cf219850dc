/*
 * Takes the Resources from the Finder's context for the source and passes them, with the target
 * and source, to RemarkYummyStoreActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RemarkYummyStoreActivity_ViewBinder implements ViewBinder<RemarkYummyStoreActivity> {
  @Override
  public Unbinder bind(Finder finder, RemarkYummyStoreActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RemarkYummyStoreActivity_ViewBinding<>(target, finder, source, res);
  }
}
