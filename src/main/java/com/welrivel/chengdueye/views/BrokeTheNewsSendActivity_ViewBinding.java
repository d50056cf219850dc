/*
 * Fills each view field of a BrokeTheNewsSendActivity from its layout id and clears them again on
 * unbind. The constructor and unbind cover the same eight fields, matching the activity's BindView
 * annotations, so a view added to one must be added to the other as well.
 */
package com.welrivel.chengdueye.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.flyco.roundview.RoundTextView;

public class BrokeTheNewsSendActivity_ViewBinding<T extends BrokeTheNewsSendActivity> implements Unbinder {
  protected T target;

  public BrokeTheNewsSendActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup casts the view to the given type. The quoted field name is used in the error
    // raised when the id is absent or the type does not match.
    target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBrokeTitle = finder.findRequiredViewAsType(source, R.id.broke_title, "field 'mBrokeTitle'", EditText.class);
    target.mBrokeContent = finder.findRequiredViewAsType(source, R.id.broke_content, "field 'mBrokeContent'", EditText.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextLocation = finder.findRequiredViewAsType(source, R.id.text_location, "field 'mTextLocation'", TextView.class);
    target.mSelectLocation = finder.findRequiredViewAsType(source, R.id.select_location, "field 'mSelectLocation'", FrameLayout.class);
    target.mBrokeSend = finder.findRequiredViewAsType(source, R.id.broke_send, "field 'mBrokeSend'", RoundTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitle = null;
    target.mToolbar = null;
    target.mBrokeTitle = null;
    target.mBrokeContent = null;
    target.mRecyclerView = null;
    target.mTextLocation = null;
    target.mSelectLocation = null;
    target.mBrokeSend = null;

    this.target = null;
  }
}
