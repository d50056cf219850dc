/*
 * Lets Butter Knife bind a YummyStoreAddressActivity: bind() builds the matching _ViewBinding,
 * whose constructor fills the views, and returns it as the Unbinder.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YummyStoreAddressActivity_ViewBinder implements ViewBinder<YummyStoreAddressActivity> {
  @Override public Unbinder bind(Finder finder, YummyStoreAddressActivity target, Object source) {
    return new YummyStoreAddressActivity_ViewBinding<>(target, finder, source);
  }
}
