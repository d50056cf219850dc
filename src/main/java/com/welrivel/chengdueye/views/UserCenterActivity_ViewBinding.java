/*
 * Fills and clears the view fields of a UserCenterActivity. The constructor looks up each bound
 * view by id in source through the Finder and assigns it to the matching field, and unbind later
 * sets those fields to null and drops the target. The binding holds the target between the two
 * calls, so unbind can run once only.
 */
package com.welrivel.chengdueye.views;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserCenterActivity_ViewBinding<T extends UserCenterActivity> implements Unbinder {

  protected T target;

  public UserCenterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // 查找 View
    target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mUserInfoImage = finder.findRequiredViewAsType(source, R.id.user_info_image, "field 'mUserInfoImage'", SimpleDraweeView.class);
    target.mUserInfoHeader = finder.findRequiredViewAsType(source, R.id.user_info_header, "field 'mUserInfoHeader'", FrameLayout.class);
    target.mUserTextNickname = finder.findRequiredViewAsType(source, R.id.user_text_nickname, "field 'mUserTextNickname'", TextView.class);
    target.mUserInfoNickname = finder.findRequiredViewAsType(source, R.id.user_info_nickname, "field 'mUserInfoNickname'", LinearLayout.class);
    target.mUserTextEmail = finder.findRequiredViewAsType(source, R.id.user_text_email, "field 'mUserTextEmail'", TextView.class);
    target.mUserInfoEmail = finder.findRequiredViewAsType(source, R.id.user_info_email, "field 'mUserInfoEmail'", LinearLayout.class);
    target.mUserTextSex = finder.findRequiredViewAsType(source, R.id.user_text_sex, "field 'mUserTextSex'", TextView.class);
    target.mUserInfoSex = finder.findRequiredViewAsType(source, R.id.user_info_sex, "field 'mUserInfoSex'", LinearLayout.class);
    target.mUserTextSignname = finder.findRequiredViewAsType(source, R.id.user_text_signname, "field 'mUserTextSignname'", TextView.class);
    target.mUserInfoSignName = finder.findRequiredViewAsType(source, R.id.user_info_sign_name, "field 'mUserInfoSignName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitle = null;
    target.mToolbar = null;
    target.mUserInfoImage = null;
    target.mUserInfoHeader = null;
    target.mUserTextNickname = null;
    target.mUserInfoNickname = null;
    target.mUserTextEmail = null;
    target.mUserInfoEmail = null;
    target.mUserTextSex = null;
    target.mUserInfoSex = null;
    target.mUserTextSignname = null;
    target.mUserInfoSignName = null;

    // Releasing the target last marks this binding as used and keeps it from holding the activity
    // after unbind.
    this.target = null;
  }
}
