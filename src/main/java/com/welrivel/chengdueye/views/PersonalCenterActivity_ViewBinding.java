/*
 * Assigns the nine Butter Knife fields of PersonalCenterActivity from the given source by id, and
 * clears them again on unbind. A missing or wrongly typed view makes the constructor fail, and a
 * second unbind throws.
 */
package com.welrivel.chengdueye.views;

import android.support.design.widget.AppBarLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
  protected T target;

  public PersonalCenterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextBroke = finder.findRequiredViewAsType(source, R.id.text_broke, "field 'mTextBroke'", ImageView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.mBrokeContainer = finder.findRequiredViewAsType(source, R.id.broke_container, "field 'mBrokeContainer'", FrameLayout.class);
    target.mAppbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    // The two status strips are fetched untyped, so they stay plain Views. The activity only
    // changes their alpha.
    target.mStatusView = finder.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.status = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.image_back = finder.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.action_bar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'action_bar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // An already cleared target means unbind ran before, so this call is rejected instead of
    // repeating the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitle = null;
    target.mTextBroke = null;
    target.mToolbar = null;
    target.mBrokeContainer = null;
    target.mAppbar = null;
    target.mStatusView = null;
    target.status = null;
    target.image_back = null;
    target.action_bar = null;

    // Nulling the target last is what lets the check above reject a repeated unbind.
    this.target = null;
  }
}
