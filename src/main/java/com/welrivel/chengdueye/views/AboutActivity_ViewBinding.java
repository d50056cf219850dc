/*
 * Fills AboutActivity's view fields by id from the source and its string fields from Resources,
 * then clears the view fields again on unbind. Holding the target lets unbind run at most once.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are live.
   */
  protected T target;

  public AboutActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonNum = finder.findRequiredViewAsType(source, R.id.button_num, "field 'mButtonNum'", Button.class);
    target.mButtonWeb = finder.findRequiredViewAsType(source, R.id.button_web, "field 'mButtonWeb'", Button.class);
    target.mButtonWeibo = finder.findRequiredViewAsType(source, R.id.button_weibo, "field 'mButtonWeibo'", Button.class);
    target.mButtonQq = finder.findRequiredViewAsType(source, R.id.button_qq, "field 'mButtonQq'", Button.class);
    target.mButtonFeedback = finder.findRequiredViewAsType(source, R.id.button_feedback, "field 'mButtonFeedback'", Button.class);
    target.mTextView = finder.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mTextReserved = finder.findRequiredViewAsType(source, R.id.text_reserved, "field 'mTextReserved'", TextView.class);
    target.textVersion = finder.findRequiredViewAsType(source, R.id.textVersion, "field 'textVersion'", TextView.class);
    // The strings are copied into fields at bind time, so initViews can use them without looking
    // them up again.
    target.reserved = res.getString(R.string.dsc_reserved);
    target.customerService = res.getString(R.string.customer_service);
    target.customerServiceQQ = res.getString(R.string.customer_service_qq);
    target.officialWebsite = res.getString(R.string.official_website);
    target.officialWeibo = res.getString(R.string.official_weibo);
    target.feedbackMailbox = res.getString(R.string.feedback_mailbox);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the string fields keep their values.
    target.mTextTitle = null;
    target.mToolbar = null;
    target.mButtonNum = null;
    target.mButtonWeb = null;
    target.mButtonWeibo = null;
    target.mButtonQq = null;
    target.mButtonFeedback = null;
    target.mTextView = null;
    target.mTextReserved = null;
    target.textVersion = null;

  }
}
