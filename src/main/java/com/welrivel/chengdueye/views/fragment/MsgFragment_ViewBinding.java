/*
 * Connects MsgFragment to its layout. The constructor sets sdv_header and routes clicks on
 * ll_addFriend to clickAddFriend, and unbind undoes both.
 */
package com.welrivel.chengdueye.views.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MsgFragment_ViewBinding<T extends MsgFragment> implements Unbinder {
  protected T target;

  private View view2131755279;

  public MsgFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.sdv_header = finder.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdv_header'", SimpleDraweeView.class);
    View view = finder.findRequiredView(source, R.id.ll_addFriend, "method 'clickAddFriend'");
    // Kept so unbind can detach the listener from the same view.
    view2131755279 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls clickAddFriend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddFriend();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdv_header = null;

    view2131755279.setOnClickListener(null);
    view2131755279 = null;

    this.target = null;
  }
}
