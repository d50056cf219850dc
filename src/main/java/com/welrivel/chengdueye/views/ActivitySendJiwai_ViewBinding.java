/*
 * Connects the @BindView fields of ActivitySendJiwai to views found in the given source, then
 * releases them later. The constructor fills each field, and unbind sets them all back to null.
 * Each binding can be unbound only once.
 */
package com.welrivel.chengdueye.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * GENERATED CODE: START@butterknife
 */
public class ActivitySendJiwai_ViewBinding<T extends com.welrivel.chengdueye.views.ActivitySendJiwai> implements Unbinder {
  protected T target;

  public ActivitySendJiwai_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type. The
    // quoted field name is what its error message reports.
    target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextSend = finder.findRequiredViewAsType(source, R.id.text_send, "field 'mTextSend'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditContent = finder.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlLocation = finder.findRequiredViewAsType(source, R.id.ll_location, "field 'mLlLocation'", LinearLayout.class);
    target.mFlowlayout = finder.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", TagFlowLayout.class);
    target.mTagLayout = finder.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", LinearLayout.class);
    target.mTextLocation = finder.findRequiredViewAsType(source, R.id.text_location, "field 'mTextLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitle = null;
    target.mTextSend = null;
    target.mToolbar = null;
    target.mEditContent = null;
    target.mRecyclerView = null;
    target.mLlLocation = null;
    target.mFlowlayout = null;
    target.mTagLayout = null;
    target.mTextLocation = null;

    // Dropping the reference stops the binding from holding the activity after unbind.
    this.target = null;
  }
}
