/*
 * Binds YummySecurityActivity's four views by id, throwing if any is missing, and fills its
 * options array and hot-line string from resources. There are no click handlers, so unbind only
 * clears the view fields and drops the target, after which a second call throws.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.Topbar;

public class YummySecurityActivity_ViewBinding<T extends YummySecurityActivity> implements Unbinder {
  protected T target;

  public YummySecurityActivity_ViewBinding(T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.ll_devices = finder.findRequiredViewAsType(source, R.id.ll_devices, "field 'll_devices'", LinearLayout.class);
    target.rv_devices = finder.findRequiredViewAsType(source, R.id.rv_devices, "field 'rv_devices'", RecyclerView.class);
    target.rv_useRecord = finder.findRequiredViewAsType(source, R.id.rv_useRecord, "field 'rv_useRecord'", RecyclerView.class);

    // Loaded once here; unbind does not clear these two values.
    target.yummySecurityOptions = res.getStringArray(R.array.yummySecurityOptions);
    target.hot_line = res.getString(R.string.hot_line);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.ll_devices = null;
    target.rv_devices = null;
    target.rv_useRecord = null;

    this.target = null;
  }
}
