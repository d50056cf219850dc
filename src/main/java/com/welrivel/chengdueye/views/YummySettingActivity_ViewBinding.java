/*
 * Fills a YummySettingActivity's fields for Butter Knife. The constructor looks up the top bar and
 * the setting list in source by id, and reads a string array and a string from res. unbind() later
 * nulls the two view fields and drops the target.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.Topbar;

public class YummySettingActivity_ViewBinding<T extends YummySettingActivity> implements Unbinder {
  protected T target;

  public YummySettingActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.rv_setting = finder.findRequiredViewAsType(source, R.id.rv_setting, "field 'rv_setting'", RecyclerView.class);
    target.yummySettingOptions = res.getStringArray(R.array.yummySettingOptions);
    target.hot_line = res.getString(R.string.hot_line);
  }

  @Override public void unbind() {
    T target = this.target;
    // Clearing target at the end of unbind() makes a second call fail here rather than quietly
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.rv_setting = null;

    this.target = null;
  }
}
