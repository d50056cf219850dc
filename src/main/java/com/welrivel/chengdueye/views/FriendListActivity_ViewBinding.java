/*
 * Fills the activity's view fields by looking up each id in the source, and each lookup fails if
 * the view is missing or has the wrong type. It also wires the failure text's click to
 * onFailureReload through a debouncing listener. unbind reverses this by clearing every field,
 * removing that click listener and dropping the target. A second unbind throws, because the target
 * is already null.
 */
package com.welrivel.chengdueye.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.welrivel.chengdueye.R;

public class FriendListActivity_ViewBinding<T extends FriendListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the failure text view so unbind can remove the click listener set on it.
   */
  private View view2131755289;

  public FriendListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rv_friendList = finder.findRequiredViewAsType(source, R.id.rv_friendList, "field 'rv_friendList'", RecyclerView.class);
    // The view is fetched once without a type so the same instance serves both the field cast and
    // the click listener.
    view = finder.findRequiredView(source, R.id.tv_failure, "field 'tv_failure' and method 'onFailureReload'");
    target.tv_failure = finder.castView(view, R.id.tv_failure, "field 'tv_failure'", TextView.class);
    view2131755289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFailureReload();
      }
    });
    target.quickSideBarView = finder.findRequiredViewAsType(source, R.id.quickSideBarView, "field 'quickSideBarView'", QuickSideBarView.class);
    target.quickSideBarTipsView = finder.findRequiredViewAsType(source, R.id.quickSideBarTipsView, "field 'quickSideBarTipsView'", QuickSideBarTipsView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.rv_friendList = null;
    target.tv_failure = null;
    target.quickSideBarView = null;
    target.quickSideBarTipsView = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // anonymous click handler.
    view2131755289.setOnClickListener(null);
    view2131755289 = null;

    this.target = null;
  }
}
