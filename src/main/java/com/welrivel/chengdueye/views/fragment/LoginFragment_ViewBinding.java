/*
 * Fills LoginFragment's bound view fields and its dialog title string from the given source.
 * unbind later clears the view fields and drops the target reference.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.res.Resources;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.flyco.roundview.RoundTextView;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  public LoginFragment_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mImageViewWithQQ = finder.findRequiredViewAsType(source, R.id.login_with_qq_image, "field 'mImageViewWithQQ'", ImageView.class);
    target.mImageViewWithWeibo = finder.findRequiredViewAsType(source, R.id.login_with_weibo_image, "field 'mImageViewWithWeibo'", ImageView.class);
    target.editUserName = finder.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.editPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.mRoundTextView = finder.findRequiredViewAsType(source, R.id.radius_login, "field 'mRoundTextView'", RoundTextView.class);
    target.mTextView = finder.findRequiredViewAsType(source, R.id.forgetPassword, "field 'mTextView'", TextView.class);
    target.other_app = finder.findRequiredViewAsType(source, R.id.other_app, "field 'other_app'", LinearLayout.class);

    // Resolved once here; unbind leaves this string set and clears only the views.
    target.mStringUnderLogin = res.getString(R.string.under_login);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageViewWithQQ = null;
    target.mImageViewWithWeibo = null;
    target.editUserName = null;
    target.editPassword = null;
    target.mRoundTextView = null;
    target.mTextView = null;
    target.other_app = null;

    this.target = null;
  }
}
