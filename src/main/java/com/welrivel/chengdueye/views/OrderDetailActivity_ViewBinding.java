/*
 * Binds the order detail layout's views into an OrderDetailActivity's fields and later clears
 * them, as the binding that OrderDetailActivity_ViewBinder returns. The constructor assigns each
 * field from its id in source and fails on any id absent from the layout. unbind() sets the same
 * fields to null and can run only once, throwing on a second call.
 */
package com.welrivel.chengdueye.views;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.github.ybq.android.spinkit.SpinKitView;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * This reference is non-null from construction until unbind(), which uses null to detect a
   * repeat call.
   */
  protected T target;

  public OrderDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType finds the id in source and casts the view to the given class. The
    // quoted text names the field in the error raised when the view is missing.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextOrderNumber = finder.findRequiredViewAsType(source, R.id.text_order_number, "field 'mTextOrderNumber'", TextView.class);
    target.mTextStatus = finder.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
    target.mTextMobile = finder.findRequiredViewAsType(source, R.id.text_mobile, "field 'mTextMobile'", TextView.class);
    target.mOderImage = finder.findRequiredViewAsType(source, R.id.oder_image, "field 'mOderImage'", SimpleDraweeView.class);
    target.mOrderName = finder.findRequiredViewAsType(source, R.id.order_name, "field 'mOrderName'", TextView.class);
    target.mOrderPrice = finder.findRequiredViewAsType(source, R.id.order_price, "field 'mOrderPrice'", TextView.class);
    target.mOrderBrand = finder.findRequiredViewAsType(source, R.id.order_brand, "field 'mOrderBrand'", TextView.class);
    target.mOrderNum = finder.findRequiredViewAsType(source, R.id.order_num, "field 'mOrderNum'", TextView.class);
    target.mTextPayWay = finder.findRequiredViewAsType(source, R.id.text_pay_way, "field 'mTextPayWay'", TextView.class);
    target.mTextTime = finder.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mTextPrice = finder.findRequiredViewAsType(source, R.id.text_price, "field 'mTextPrice'", TextView.class);
    target.mSpinKitView = finder.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
    target.mReloadLayout = finder.findRequiredViewAsType(source, R.id.reload_layout, "field 'mReloadLayout'", RelativeLayout.class);
    target.mLoadLayout = finder.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", RelativeLayout.class);
    target.mCancleOrder = finder.findRequiredViewAsType(source, R.id.cancle_order, "field 'mCancleOrder'", RoundTextView.class);
    target.mPayOrder = finder.findRequiredViewAsType(source, R.id.pay_order, "field 'mPayOrder'", RoundTextView.class);
    target.mOrderLayout = finder.findRequiredViewAsType(source, R.id.order_layout, "field 'mOrderLayout'", LinearLayout.class);
    // mSecretCode is bound even though showView reveals it only when the order has codes.
    target.mSecretCode = finder.findRequiredViewAsType(source, R.id.secret_code, "field 'mSecretCode'", TextView.class);
  }

  @Override
  public void unbind() {
    // Working on a local copy means the check and the clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be collected once they are released. The activity must not
    // touch these fields after this point.
    target.mToolbar = null;
    target.mTextOrderNumber = null;
    target.mTextStatus = null;
    target.mTextMobile = null;
    target.mOderImage = null;
    target.mOrderName = null;
    target.mOrderPrice = null;
    target.mOrderBrand = null;
    target.mOrderNum = null;
    target.mTextPayWay = null;
    target.mTextTime = null;
    target.mTextPrice = null;
    target.mSpinKitView = null;
    target.mReloadLayout = null;
    target.mLoadLayout = null;
    target.mCancleOrder = null;
    target.mPayOrder = null;
    target.mOrderLayout = null;
    target.mSecretCode = null;

    // Clearing the reference releases the activity and makes a second unbind() throw above.
    this.target = null;
  }
}
