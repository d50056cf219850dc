/*
 * Binds four views of a settings layout to the target fragment's fields and releases them again.
 * The constructor fills the fields and unbind() nulls them; a binding object can be unbound only
 * once.
 */
package com.welrivel.chengdueye.views.fragment;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.flyco.roundview.RoundTextView;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  public SettingFragment_ViewBinding(T target,
      Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.mGoRate = finder.findRequiredViewAsType(source, R.id.go_rate, "field 'mGoRate'", FrameLayout.class);
    target.mUseEula = finder.findRequiredViewAsType(source, R.id.use_eula, "field 'mUseEula'", FrameLayout.class);
    target.mAbout = finder.findRequiredViewAsType(source, R.id.about, "field 'mAbout'", FrameLayout.class);
    target.mLogout = finder.findRequiredViewAsType(source, R.id.logout, "field 'mLogout'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGoRate = null;
    target.mUseEula = null;
    target.mAbout = null;
    target.mLogout = null;

    this.target = null;
  }
}
