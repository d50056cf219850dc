/*
 * Binder entry point that creates a BrokeTheNewsSendActivity_ViewBinding for the given activity
 * and view source, which fills the activity's annotated view fields.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrokeTheNewsSendActivity_ViewBinder implements ViewBinder<BrokeTheNewsSendActivity> {
  @Override public Unbinder bind(Finder finder, BrokeTheNewsSendActivity target, Object source) {
    return new BrokeTheNewsSendActivity_ViewBinding<>(target, finder, source);
  }
}
