/*
 * Fills the seven bound view fields of BbsContentActivity from the view source, and clears them
 * again on unbind. The constructor looks up every view at once and keeps the target so that unbind
 * can null the same fields. Each binding can be unbound only once.
 */
package com.welrivel.chengdueye.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BbsContentActivity_ViewBinding<T extends BbsContentActivity> implements Unbinder {
  protected T target;

  public BbsContentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another class; the
    // quoted field name labels that failure.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContentList = finder.findRequiredViewAsType(source, R.id.content_list, "field 'mContentList'", RecyclerView.class);
    target.mCommentEdit = finder.findRequiredViewAsType(source, R.id.comment_edit, "field 'mCommentEdit'", EditText.class);
    target.mIvSelectImage = finder.findRequiredViewAsType(source, R.id.iv_select_image, "field 'mIvSelectImage'", ImageView.class);
    target.mPanelList = finder.findRequiredViewAsType(source, R.id.panelList, "field 'mPanelList'", RecyclerView.class);
    target.mPaneLayout = finder.findRequiredViewAsType(source, R.id.paneLayout, "field 'mPaneLayout'", LinearLayout.class);
    target.mCountText = finder.findRequiredViewAsType(source, R.id.count_text, "field 'mCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mContentList = null;
    target.mCommentEdit = null;
    target.mIvSelectImage = null;
    target.mPanelList = null;
    target.mPaneLayout = null;
    target.mCountText = null;

    // Dropping the reference lets the activity be collected and marks this binding as spent.
    this.target = null;
  }
}
