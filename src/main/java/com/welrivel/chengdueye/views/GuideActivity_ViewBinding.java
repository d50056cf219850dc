/*
 * Connects a GuideActivity's pager and round text view fields to views found in the source, and
 * clears them on unbind. Both lookups are required, so a layout missing either id fails during
 * construction.
 */
package com.welrivel.chengdueye.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.flyco.roundview.RoundTextView;
import com.jude.rollviewpager.RollPagerView;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRollPagerView = finder.findRequiredViewAsType(source, R.id.rollPagerView, "field 'mRollPagerView'", RollPagerView.class);
    target.mRoundTextView = finder.findRequiredViewAsType(source, R.id.roundTextView, "field 'mRoundTextView'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRollPagerView = null;
    target.mRoundTextView = null;

    this.target = null;
  }
}
