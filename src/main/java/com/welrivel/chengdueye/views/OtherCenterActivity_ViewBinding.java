/*
 * Butter Knife view binding for OtherCenterActivity. The constructor looks up twenty-one views in
 * the given source by resource id and stores each one straight into the target's matching field,
 * and unbind later nulls those same fields. A Finder does each lookup, so the same code serves
 * whatever source object it is handed. The quoted "field '...'" text only names the field in the
 * error Butter Knife raises when a required view is missing. The two calls must come in order:
 * bind once, then unbind once, because a second unbind throws.
 */
package com.welrivel.chengdueye.views;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.github.ybq.android.spinkit.SpinKitView;

public class OtherCenterActivity_ViewBinding<T extends OtherCenterActivity> implements Unbinder {
  /**
   * Kept only so unbind can reach the same activity. It is set to null at the end of unbind, which
   * is how a repeated call is detected.
   */
  protected T target;

  public OtherCenterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView without a type leaves the status view as a plain View. The other lookups
    // cast to the class passed as their last argument.
    target.mStatusView = finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mAppbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mBackgroundImage = finder.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundImage'", SimpleDraweeView.class);
    target.mUserImage = finder.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", SimpleDraweeView.class);
    target.mThreadList = finder.findRequiredViewAsType(source, R.id.thread_list, "field 'mThreadList'", RecyclerView.class);
    target.mSpinKit = finder.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKit'", SpinKitView.class);
    target.mReloadLayout = finder.findRequiredViewAsType(source, R.id.reload_layout, "field 'mReloadLayout'", RelativeLayout.class);
    target.mLoadLayout = finder.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", RelativeLayout.class);
    target.mUserName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserLevel = finder.findRequiredViewAsType(source, R.id.user_level, "field 'mUserLevel'", TextView.class);
    target.mTextMi = finder.findRequiredViewAsType(source, R.id.text_mi, "field 'mTextMi'", TextView.class);
    target.mTextFlower = finder.findRequiredViewAsType(source, R.id.text_flower, "field 'mTextFlower'", TextView.class);
    target.mFollowImage = finder.findRequiredViewAsType(source, R.id.follow_image, "field 'mFollowImage'", ImageView.class);
    target.mFollowText = finder.findRequiredViewAsType(source, R.id.follow_text, "field 'mFollowText'", TextView.class);
    // The follow control is bound as a rounded linear layout, so the rv_follow entry in the layout
    // must be that class or this typed lookup fails.
    target.mRvFollow = finder.findRequiredViewAsType(source, R.id.rv_follow, "field 'mRvFollow'", RoundLinearLayout.class);
    target.mToolbarBk = finder.findRequiredViewAsType(source, R.id.toolbar_bk, "field 'mToolbarBk'", FrameLayout.class);
    target.mImageBack = finder.findRequiredViewAsType(source, R.id.image_back, "field 'mImageBack'", ImageView.class);
    target.mToolbarText = finder.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mIamgeSend = finder.findRequiredViewAsType(source, R.id.iamge_send, "field 'mIamgeSend'", ImageView.class);
    target.mShield = finder.findRequiredViewAsType(source, R.id.shield, "field 'mShield'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run, so a second call fails loudly instead of
    // quietly nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references into the view tree, so those views are
    // no longer held through it.
    target.mStatusView = null;
    target.mAppbar = null;
    target.mTitleLayout = null;
    target.mBackgroundImage = null;
    target.mUserImage = null;
    target.mThreadList = null;
    target.mSpinKit = null;
    target.mReloadLayout = null;
    target.mLoadLayout = null;
    target.mUserName = null;
    target.mUserLevel = null;
    target.mTextMi = null;
    target.mTextFlower = null;
    target.mFollowImage = null;
    target.mFollowText = null;
    target.mRvFollow = null;
    target.mToolbarBk = null;
    target.mImageBack = null;
    target.mToolbarText = null;
    target.mIamgeSend = null;
    target.mShield = null;

    // Cleared last, after all fields, so the guard above trips on any later call.
    this.target = null;
  }
}
