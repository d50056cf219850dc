/*
 * Fills the activity's five @BindView fields by id through the Finder. On unbind it nulls them and
 * drops the target. findRequiredViewAsType fails when a view is missing or of another type, so
 * these ids must exist in the bound layout with matching view classes.
 */
package com.welrivel.chengdueye.views;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  protected T target;

  public ConversationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name only labels the error raised when this id is not found.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlAddFriend = finder.findRequiredViewAsType(source, R.id.ll_addFriend, "field 'mLlAddFriend'", RelativeLayout.class);
    target.mBackButton = finder.findRequiredViewAsType(source, R.id.back_button, "field 'mBackButton'", ImageView.class);
    target.mAddFriend = finder.findRequiredViewAsType(source, R.id.add_friend, "field 'mAddFriend'", ImageView.class);
    target.mLayout = finder.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mLlAddFriend = null;
    target.mBackButton = null;
    target.mAddFriend = null;
    target.mLayout = null;

    this.target = null;
  }
}
