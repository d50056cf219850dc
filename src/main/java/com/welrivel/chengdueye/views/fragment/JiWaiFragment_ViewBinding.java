/*
 * Stores the four required views of a JiWaiFragment layout and its tab-title string array on the
 * target, and unbind clears the views again.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class JiWaiFragment_ViewBinding<T extends JiWaiFragment> implements Unbinder {
    protected T target;

    public JiWaiFragment_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        this.target = target;

        target.userImage = finder.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", SimpleDraweeView.class);
        target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.mSendJiwai = finder.findRequiredViewAsType(source, R.id.send_jiwai, "field 'mSendJiwai'", RelativeLayout.class);
        // The title array is copied from resources and survives unbind, which nulls only the view
        // fields.
        target.JiWaiTab = res.getStringArray(R.array.JiWaiTab);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userImage = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.mSendJiwai = null;

        this.target = null;
    }
}
