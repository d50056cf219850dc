/*
 * Binds the views and one integer resource of a FindNovelFragment target, and releases the views
 * again. The constructor looks up each view by id under source through the Finder and writes it
 * straight into the matching target field. It also reads refresh_delay from the resources. unbind
 * nulls those view fields and then its own target reference, so the constructor must run first,
 * and a second unbind fails.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.OverscrollViewPager;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.EmptyWrapperView;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FindNovelFragment_ViewBinding<T extends FindNovelFragment> implements Unbinder {
    /**
     * Held from construction until unbind, which sets it to null to mark the bindings as cleared.
     */
    protected T target;

    public FindNovelFragment_ViewBinding(T target, Finder finder, Object source, Resources res) {
        this.target = target;

        // Each lookup is required and cast to the given class. The quoted text names the field in
        // the error Butter Knife raises when the id is missing from the layout.
        target.sdv_header = finder.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdv_header'", SimpleDraweeView.class);
        target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", OverscrollViewPager.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view_test_rv, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView2 = finder.findRequiredViewAsType(source, R.id.recycler_view_test_rv2, "field 'recyclerView2'", RecyclerView.class);
        target.PtrFrame = finder.findRequiredViewAsType(source, R.id.PtrFrame, "field 'PtrFrame'", PtrClassicFrameLayout.class);
        target.look_more = finder.findRequiredViewAsType(source, R.id.look_more, "field 'look_more'", RelativeLayout.class);
        target.qrcodescan = finder.findRequiredViewAsType(source, R.id.rl_qrcodescan, "field 'qrcodescan'", RelativeLayout.class);
        target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyWrapperView.class);
        target.addimg = finder.findRequiredViewAsType(source, R.id.addimg, "field 'addimg'", LinearLayout.class);
        target.peopleNum = finder.findRequiredViewAsType(source, R.id.peopleNum, "field 'peopleNum'", TextView.class);
        target.amountOfMoney = finder.findRequiredViewAsType(source, R.id.amountOfMoney, "field 'amountOfMoney'", TextView.class);
        target.bannerTitle = finder.findRequiredViewAsType(source, R.id.bannerTitle, "field 'bannerTitle'", TextView.class);
        target.banner_child = finder.findRequiredViewAsType(source, R.id.banner_child, "field 'banner_child'", RelativeLayout.class);
        target.recycler_view_test_rv_child = finder.findRequiredViewAsType(source, R.id.recycler_view_test_rv_child, "field 'recycler_view_test_rv_child'", RelativeLayout.class);
        target.recycler_view_test_rv2_child = finder.findRequiredViewAsType(source, R.id.recycler_view_test_rv2_child, "field 'recycler_view_test_rv2_child'", LinearLayout.class);
        // These two lookups ask for no cast, so they yield a plain View.
        target.banner_child2 = finder.findRequiredView(source, R.id.banner_child2, "field 'banner_child2'");
        target.recycler_view_test_rv_child2 = finder.findRequiredView(source, R.id.recycler_view_test_rv_child2, "field 'recycler_view_test_rv_child2'");
        // A resource integer rather than a view, so unbind leaves this field untouched.
        target.refresh_delay = res.getInteger(R.integer.refresh_delay);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target reference is already null after one unbind, so a repeated call stops here
        // instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sdv_header = null;
        target.banner = null;
        target.recyclerView = null;
        target.recyclerView2 = null;
        target.PtrFrame = null;
        target.look_more = null;
        target.qrcodescan = null;
        target.emptyView = null;
        target.addimg = null;
        target.peopleNum = null;
        target.amountOfMoney = null;
        target.bannerTitle = null;
        target.banner_child = null;
        target.recycler_view_test_rv_child = null;
        target.recycler_view_test_rv2_child = null;
        target.banner_child2 = null;
        target.recycler_view_test_rv_child2 = null;

        // Dropping the reference last lets the guard above detect a second unbind.
        this.target = null;
    }
}
