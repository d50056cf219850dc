/*
 * The constructor binds the root layout, pull-to-refresh frame and RecyclerView by id and reads
 * refresh_delay from integer resources. unbind nulls the three views and the held target, so a
 * second unbind throws IllegalStateException, while refresh_delay keeps its value.
 */
package com.welrivel.chengdueye.core;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BaseListFragment_ViewBinding<T extends BaseListFragment> implements Unbinder {
  protected T target;

  public BaseListFragment_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or of another type; the string names the
    // field in that error.
    target.mRootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", FrameLayout.class);
    target.mPtrFrame = finder.findRequiredViewAsType(source, R.id.basePtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh_delay = res.getInteger(R.integer.refresh_delay);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootLayout = null;
    target.mPtrFrame = null;
    target.recyclerView = null;

    this.target = null;
  }
}
