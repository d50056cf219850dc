/*
 * Fills InvitationActivity's annotated fields. Each view is looked up by id in the source through
 * the finder and checked against its declared type, and the four strings are read from resources.
 * unbind later nulls the same view fields and the stored target, which makes a second unbind
 * throw, but it leaves the string fields in place.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * A {@link Unbinder} to unbind views for {@link InvitationActivity}.
 */
public class InvitationActivity_ViewBinding<T extends InvitationActivity> implements Unbinder {
  /** The activity which is unbound */
  protected T target;

  /**
   * findRequiredViewAsType fails when an id is missing or the view has the wrong type, and the
   * quoted field description names the field in that error.
   */
  public InvitationActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.mTextInvitation = finder.findRequiredViewAsType(source, R.id.text_invitation, "field 'mTextInvitation'", TextView.class);
    target.tv_top_title = finder.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageQr = finder.findRequiredViewAsType(source, R.id.image_qr, "field 'mImageQr'", ImageView.class);
    target.mInvitationNumber = finder.findRequiredViewAsType(source, R.id.invitation_number, "field 'mInvitationNumber'", LinearLayout.class);
    target.mShareWechat = finder.findRequiredViewAsType(source, R.id.share_wechat, "field 'mShareWechat'", LinearLayout.class);
    target.mShareFriend = finder.findRequiredViewAsType(source, R.id.share_friend, "field 'mShareFriend'", LinearLayout.class);
    target.mShareWeibo = finder.findRequiredViewAsType(source, R.id.share_weibo, "field 'mShareWeibo'", LinearLayout.class);
    target.mSpinKitView = finder.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
    target.mReloadLayout = finder.findRequiredViewAsType(source, R.id.reload_layout, "field 'mReloadLayout'", RelativeLayout.class);
    target.mLoadLayout = finder.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", RelativeLayout.class);
    target.tv_invitation_title = finder.findRequiredViewAsType(source, R.id.tv_invitation_title, "field 'tv_invitation_title'", TextView.class);
    target.tv_invitation_subTitle = finder.findRequiredViewAsType(source, R.id.tv_invitation_subTitle, "field 'tv_invitation_subTitle'", TextView.class);
    target.tv_invitation_code = finder.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tv_invitation_code'", TextView.class);
    // Strings are read once here with res.getString and stored as plain values, so later resource
    // changes are not picked up and unbind does not clear them.
    target.activity_yummy_invitation_title = res.getString(R.string.activity_yummy_invitation_title);
    target.str_yummy_invitation_title = res.getString(R.string.str_yummy_invitation_title);
    target.str_yummy_invitation_subTitle = res.getString(R.string.str_yummy_invitation_subTitle);
    target.str_yummy_invitation_code = res.getString(R.string.str_yummy_invitation_code);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes unbind one-shot: the first call clears the target, and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextInvitation = null;
    target.tv_top_title = null;
    target.mToolbar = null;
    target.mImageQr = null;
    target.mInvitationNumber = null;
    target.mShareWechat = null;
    target.mShareFriend = null;
    target.mShareWeibo = null;
    target.mSpinKitView = null;
    target.mReloadLayout = null;
    target.mLoadLayout = null;
    target.tv_invitation_title = null;
    target.tv_invitation_subTitle = null;
    target.tv_invitation_code = null;

    // Clearing the stored target is what arms the guard at the top of unbind.
    this.target = null;
  }
}
