/*
 * Sets YummyStoreAddressActivity's topbar and rv_address from source by id; the Finder throws if
 * either view is missing or of another type. unbind() nulls both fields and the target reference.
 */
package com.welrivel.chengdueye.views;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.Topbar;

public class YummyStoreAddressActivity_ViewBinding<T extends YummyStoreAddressActivity> implements Unbinder {
  protected T target;

  public YummyStoreAddressActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.rv_address = finder.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.rv_address = null;

    this.target = null;
  }
}
