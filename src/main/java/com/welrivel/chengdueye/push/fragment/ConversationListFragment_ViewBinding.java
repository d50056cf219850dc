/*
 * Fills three LinearLayout fields of a ConversationListFragment from a view source and clears them
 * again. The constructor looks each view up by resource id through the Finder and writes it into
 * the target. unbind sets the same fields to null and drops the target, so each binding can be
 * released once.
 */
package com.welrivel.chengdueye.push.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

public class ConversationListFragment_ViewBinding<T extends ConversationListFragment> implements Unbinder {
  protected T target;

  public ConversationListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view that is not a LinearLayout fails the
    // bind; the quoted field name is only used in that failure message.
    target.mAteLayout = finder.findRequiredViewAsType(source, R.id.ate_layout, "field 'mAteLayout'", LinearLayout.class);
    target.mCommentLayout = finder.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mRemindLayout = finder.findRequiredViewAsType(source, R.id.remind_layout, "field 'mRemindLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so call unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAteLayout = null;
    target.mCommentLayout = null;
    target.mRemindLayout = null;

    this.target = null;
  }
}
