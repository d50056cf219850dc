/*
 * Binds the community fragment's views and title click for Butter Knife, and unbind releases them.
 * The constructor fills the fragment's fields and attaches a debounced click listener to the
 * title. unbind nulls those fields, detaches the listener and marks the binding as spent.
 */
package com.welrivel.chengdueye.views.fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;

public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the title view so unbind can remove its click listener.
   */
  private View view2131755245;

  public CommunityFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout; the quoted text names the field
    // in that error.
    target.mBkView = finder.findRequiredView(source, R.id.bkView, "field 'mBkView'");
    target.mSearchBk = finder.findRequiredViewAsType(source, R.id.search_bk, "field 'mSearchBk'", RoundTextView.class);
    target.mSdvHeader = finder.findRequiredViewAsType(source, R.id.sdv_header, "field 'mSdvHeader'", SimpleDraweeView.class);
    target.mIvEdit = finder.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    target.mFlSearch = finder.findRequiredViewAsType(source, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
    target.mAppbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    view = finder.findRequiredView(source, R.id.tv_title, "method 'clickTitle'");
    view2131755245 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBkView = null;
    target.mSearchBk = null;
    target.mSdvHeader = null;
    target.mIvEdit = null;
    target.mFlSearch = null;
    target.mAppbar = null;

    view2131755245.setOnClickListener(null);
    view2131755245 = null;

    this.target = null;
  }
}
