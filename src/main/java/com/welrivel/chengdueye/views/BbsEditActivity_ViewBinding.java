/*
 * Fills the seven bound view fields of BbsEditActivity from the view source, and clears them on
 * unbind. The target is stored so that unbind can null exactly the fields the constructor set. A
 * binding cannot be unbound twice.
 */
package com.welrivel.chengdueye.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.flyco.roundview.RoundTextView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BbsEditActivity_ViewBinding<T extends BbsEditActivity> implements Unbinder {
  protected T target;

  public BbsEditActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has a different class, naming the field
    // in the failure.
    target.mPreviewText = finder.findRequiredViewAsType(source, R.id.preview_text, "field 'mPreviewText'", TextView.class);
    target.mBbsFormus = finder.findRequiredViewAsType(source, R.id.bbs_formus, "field 'mBbsFormus'", TextView.class);
    target.mSelectFormus = finder.findRequiredViewAsType(source, R.id.select_formus, "field 'mSelectFormus'", FrameLayout.class);
    target.mUpdateBbs = finder.findRequiredViewAsType(source, R.id.update_bbs, "field 'mUpdateBbs'", RoundTextView.class);
    target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBbsEditList = finder.findRequiredViewAsType(source, R.id.bbs_edit_list, "field 'mBbsEditList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPreviewText = null;
    target.mBbsFormus = null;
    target.mSelectFormus = null;
    target.mUpdateBbs = null;
    target.mTextTitle = null;
    target.mToolbar = null;
    target.mBbsEditList = null;

    // Releasing the target lets the activity be collected and marks the binding as used.
    this.target = null;
  }
}
