/*
 * Wires the flash-sale detail screen's views into a MiaoShaDetailActivity and later releases them,
 * as a Butter Knife binding. The constructor looks up each view by its layout id in the given
 * source and stores it directly into a field of the activity. Because of this, those fields need
 * package access, and the layout must contain every id. unbind() reverses the work by setting the
 * same fields to null and dropping its own reference, so it can run only once per binding.
 */
package com.welrivel.chengdueye.views;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.flyco.roundview.RoundTextView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.jude.rollviewpager.RollPagerView;

/**
 * The type parameter lets a subclass of MiaoShaDetailActivity be bound with the same field
 * assignments.
 */
public class MiaoShaDetailActivity_ViewBinding<T extends MiaoShaDetailActivity> implements Unbinder {
  /**
   * This holds the activity between construction and unbind(). It is null afterwards, which is how
   * unbind() detects a second call.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType call finds the id in source, casts the view to the given class and
   * fails when the view is absent. The quoted text names the field in that failure message.
   */
  public MiaoShaDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTextSubtitle = finder.findRequiredViewAsType(source, R.id.text_subtitle, "field 'mTextSubtitle'", TextView.class);
    target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextPrice = finder.findRequiredViewAsType(source, R.id.text_price, "field 'mTextPrice'", TextView.class);
    target.mTextOldPrice = finder.findRequiredViewAsType(source, R.id.text_old_price, "field 'mTextOldPrice'", TextView.class);
    target.mTextDraw = finder.findRequiredViewAsType(source, R.id.text_draw, "field 'mTextDraw'", TextView.class);
    target.mTextSubtitle2 = finder.findRequiredViewAsType(source, R.id.text_subtitle2, "field 'mTextSubtitle2'", TextView.class);
    target.mImageLocation = finder.findRequiredViewAsType(source, R.id.image_location, "field 'mImageLocation'", ImageView.class);
    target.mTextCall = finder.findRequiredViewAsType(source, R.id.text_call, "field 'mTextCall'", ImageView.class);
    target.mTextNeedToKnow = finder.findRequiredViewAsType(source, R.id.text_need_to_know, "field 'mTextNeedToKnow'", TextView.class);
    target.mTextShowDetail = finder.findRequiredViewAsType(source, R.id.text_show_detail, "field 'mTextShowDetail'", TextView.class);
    target.mMiaoshaList = finder.findRequiredViewAsType(source, R.id.miaosha_list, "field 'mMiaoshaList'", RecyclerView.class);
    target.mToundDrawNow = finder.findRequiredViewAsType(source, R.id.tound_draw_now, "field 'mToundDrawNow'", RoundTextView.class);
    target.mSpinKitView = finder.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
    target.mReloadLayout = finder.findRequiredViewAsType(source, R.id.reload_layout, "field 'mReloadLayout'", RelativeLayout.class);
    target.mLoadLayout = finder.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", RelativeLayout.class);
    target.mTagLayout = finder.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", LinearLayout.class);
    target.mOtherShop = finder.findRequiredViewAsType(source, R.id.other_shop, "field 'mOtherShop'", LinearLayout.class);
    // This lookup uses findRequiredView without a type, so the field receives the plain View with
    // no cast.
    target.mOtherShopView = finder.findRequiredView(source, R.id.other_shop_view, "field 'mOtherShopView'");
    target.mTextDistance = finder.findRequiredViewAsType(source, R.id.text_distance, "field 'mTextDistance'", TextView.class);
    target.mTextLocation = finder.findRequiredViewAsType(source, R.id.text_location, "field 'mTextLocation'", TextView.class);
    // The field text_title is bound to the id title. The id text_title belongs to mTextTitle
    // above.
    target.text_title = finder.findRequiredViewAsType(source, R.id.title, "field 'text_title'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbar = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mAppbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mCoordinator = finder.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinator'", CoordinatorLayout.class);
    target.mRpvImgs = finder.findRequiredViewAsType(source, R.id.rpv_imgs, "field 'mRpvImgs'", RollPagerView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local means the null check and the clearing act on one reference.
    T target = this.target;
    // A second unbind() finds null here and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field stops the activity from keeping views alive after release. Any later use
    // of these fields meets null.
    target.mTextSubtitle = null;
    target.mTextTitle = null;
    target.mTextPrice = null;
    target.mTextOldPrice = null;
    target.mTextDraw = null;
    target.mTextSubtitle2 = null;
    target.mImageLocation = null;
    target.mTextCall = null;
    target.mTextNeedToKnow = null;
    target.mTextShowDetail = null;
    target.mMiaoshaList = null;
    target.mToundDrawNow = null;
    target.mSpinKitView = null;
    target.mReloadLayout = null;
    target.mLoadLayout = null;
    target.mTagLayout = null;
    target.mOtherShop = null;
    target.mOtherShopView = null;
    target.mTextDistance = null;
    target.mTextLocation = null;
    target.text_title = null;
    target.mToolbar = null;
    target.mCollapsingToolbar = null;
    target.mAppbar = null;
    target.mCoordinator = null;
    target.mRpvImgs = null;

    // Dropping the activity reference releases it and arms the null check above for any repeat
    // call.
    this.target = null;
  }
}
