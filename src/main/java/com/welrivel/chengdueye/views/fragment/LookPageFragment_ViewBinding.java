/*
 * Binds LookPageFragment's single list view, look_list, into mLookList and clears it on unbind.
 * The stored target marks the binding as live; once unbind has nulled it, a second call throws
 * IllegalStateException.
 */
package com.welrivel.chengdueye.views.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

public class LookPageFragment_ViewBinding<T extends LookPageFragment> implements Unbinder {
    protected T target;

    public LookPageFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mLookList = finder.findRequiredViewAsType(source, R.id.look_list, "field 'mLookList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLookList = null;

        this.target = null;
    }
}
