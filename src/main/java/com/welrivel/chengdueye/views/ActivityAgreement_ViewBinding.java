/*
 * Binds and later clears the activity's annotated fields: the constructor finds three views by id
 * and reads four strings, while unbind nulls only the views and its own target reference.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;

public class ActivityAgreement_ViewBinding<T extends ActivityAgreement> implements Unbinder {
    protected T target;

    public ActivityAgreement_ViewBinding(T target, Finder finder, Object source, Resources res) {
        this.target = target;

        // Each lookup fails if the id is absent from the source or the view is not of the given
        // type; the quoted text names the field in that error.
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_protocol = finder.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        // The strings are resolved once here and are not cleared by unbind, so they stay on the
        // activity.
        target.user_protocol_tip = res.getString(R.string.user_protocol_tip);
        target.user_protocol = res.getString(R.string.user_protocol);

        target.yummy_protocol_tip = res.getString(R.string.yummy_protocol_tip);
        target.yummy_protocol = res.getString(R.string.yummy_protocol);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.tv_protocol = null;
        target.mToolbar = null;

        this.target = null;
    }
}
