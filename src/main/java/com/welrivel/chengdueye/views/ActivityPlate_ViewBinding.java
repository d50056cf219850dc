/*
 * Fills the @BindView fields of an ActivityPlate from its layout and clears them again. The
 * constructor looks up each view by id, and unbind sets each field back to null. findRequired
 * lookups fail when a view is absent or of the wrong type, and the field name string names the
 * failing field.
 */
package com.welrivel.chengdueye.views;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class ActivityPlate_ViewBinding<T extends ActivityPlate> implements Unbinder {
  protected T target;

  /**
   * Binding happens eagerly in the constructor, so every field is set before bind returns.
   */
  public ActivityPlate_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPlateTitleList = finder.findRequiredViewAsType(source, R.id.plate_title_list, "field 'mPlateTitleList'", RecyclerView.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mSpinKitView = finder.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
    target.mReloadLayout = finder.findRequiredViewAsType(source, R.id.reload_layout, "field 'mReloadLayout'", RelativeLayout.class);
    target.mLoadLayout = finder.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", RelativeLayout.class);
    target.mPlateViewpager = finder.findRequiredViewAsType(source, R.id.plate_viewpager, "field 'mPlateViewpager'", ViewPager.class);
    target.mIvEdit = finder.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    target.mLlSign = finder.findRequiredViewAsType(source, R.id.ll_sign, "field 'mLlSign'", LinearLayout.class);
    // The field's type is plain View, so no type cast is needed.
    target.mListDivider = finder.findRequiredView(source, R.id.list_divider, "field 'mListDivider'");
    target.mTitileLayout = finder.findRequiredViewAsType(source, R.id.titile_layout, "field 'mTitileLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitle = null;
    target.mToolbar = null;
    target.mPlateTitleList = null;
    target.mTabLayout = null;
    target.mSpinKitView = null;
    target.mReloadLayout = null;
    target.mLoadLayout = null;
    target.mPlateViewpager = null;
    target.mIvEdit = null;
    target.mLlSign = null;
    target.mListDivider = null;
    target.mTitileLayout = null;

    // Clearing the target drops this binder's reference to the activity and marks the binding as
    // finished.
    this.target = null;
  }
}
