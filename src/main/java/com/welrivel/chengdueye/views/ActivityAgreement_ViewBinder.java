/*
 * Creates the binding for an ActivityAgreement, taking Resources from the source's context so the
 * binding can read strings as well as find views.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityAgreement_ViewBinder implements ViewBinder<ActivityAgreement> {
    @Override
    public Unbinder bind(Finder finder, final ActivityAgreement target, Object source) {
        Resources res = finder.getContext(source).getResources();
        return new ActivityAgreement_ViewBinding<>(target, finder, source, res);
    }
}
