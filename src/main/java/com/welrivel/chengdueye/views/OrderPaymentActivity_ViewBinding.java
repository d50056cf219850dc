/*
 * Connects each view field of OrderPaymentActivity to its layout view. The constructor asks Finder
 * to look up every id in the source, cast it to the field's type and assign it to the activity.
 * unbind reverses this by setting each of those fields to null and dropping the target. Because
 * the target is cleared, calling unbind a second time throws.
 */
package com.welrivel.chengdueye.views;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;

public class OrderPaymentActivity_ViewBinding<T extends OrderPaymentActivity> implements Unbinder {
  /**
   * The target is non-null from construction until unbind and is the only state that unbind
   * checks.
   */
  protected T target;

  /**
   * Binds eagerly: every lookup runs here, in field order, before the constructor returns.
   */
  public OrderPaymentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description names the field in that error.
    target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPaymentImage = finder.findRequiredViewAsType(source, R.id.payment_image, "field 'mPaymentImage'", SimpleDraweeView.class);
    target.mPaymentName = finder.findRequiredViewAsType(source, R.id.payment_name, "field 'mPaymentName'", TextView.class);
    target.mPaymentPrice = finder.findRequiredViewAsType(source, R.id.payment_price, "field 'mPaymentPrice'", TextView.class);
    target.mPaymentStock = finder.findRequiredViewAsType(source, R.id.payment_stock, "field 'mPaymentStock'", TextView.class);
    target.mPaymentLess = finder.findRequiredViewAsType(source, R.id.payment_less, "field 'mPaymentLess'", RoundTextView.class);
    target.mPaymentNum = finder.findRequiredViewAsType(source, R.id.payment_num, "field 'mPaymentNum'", RoundTextView.class);
    target.mPaymentAdd = finder.findRequiredViewAsType(source, R.id.payment_add, "field 'mPaymentAdd'", RoundTextView.class);
    target.mPaymentTotalPrice = finder.findRequiredViewAsType(source, R.id.payment_total_price, "field 'mPaymentTotalPrice'", TextView.class);
    target.mPaymentPhone = finder.findRequiredViewAsType(source, R.id.payment_phone, "field 'mPaymentPhone'", EditText.class);
    target.mTextView3 = finder.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    target.mPaymentZfb = finder.findRequiredViewAsType(source, R.id.payment_zfb, "field 'mPaymentZfb'", LinearLayout.class);
    target.mPaymentWx = finder.findRequiredViewAsType(source, R.id.payment_wx, "field 'mPaymentWx'", LinearLayout.class);
    target.mPaymentOk = finder.findRequiredViewAsType(source, R.id.payment_ok, "field 'mPaymentOk'", RoundTextView.class);
    target.mPaymentYkt = finder.findRequiredViewAsType(source, R.id.payment_ykt, "field 'mPaymentYkt'", LinearLayout.class);
    target.choose_way = finder.findRequiredViewAsType(source, R.id.choose_way, "field 'choose_way'", RadioGroup.class);
    target.receiving_information = finder.findRequiredViewAsType(source, R.id.receiving_information, "field 'receiving_information'", LinearLayout.class);
    target.receiving_people = finder.findRequiredViewAsType(source, R.id.receiving_people, "field 'receiving_people'", EditText.class);
    target.receiving_address = finder.findRequiredViewAsType(source, R.id.receiving_address, "field 'receiving_address'", EditText.class);
  }

  /**
   * Nulls the view fields so the activity holds no views after unbinding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitle = null;
    target.mToolbar = null;
    target.mPaymentImage = null;
    target.mPaymentName = null;
    target.mPaymentPrice = null;
    target.mPaymentStock = null;
    target.mPaymentLess = null;
    target.mPaymentNum = null;
    target.mPaymentAdd = null;
    target.mPaymentTotalPrice = null;
    target.mPaymentPhone = null;
    target.mTextView3 = null;
    target.mPaymentZfb = null;
    target.mPaymentWx = null;
    target.mPaymentOk = null;
    target.mPaymentYkt = null;
    target.choose_way = null;
    target.receiving_information = null;
    target.receiving_people = null;
    target.receiving_address = null;

    // Clearing the target arms the guard above for any later call.
    this.target = null;
  }
}
