package com.welrivel.chengdueye.views;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.flyco.roundview.RoundTextView;

/**
 * Binds LoginActivity's two round buttons, the two background images, the back image and the
 * ViewPager to views found by id in source; each must exist with its stated type or the
 * constructor fails. unbind clears all six fields and then target, so only the first unbind
 * succeeds.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mRoundTextViewLogin = finder.findRequiredViewAsType(source, R.id.radius_login, "field 'mRoundTextViewLogin'", RoundTextView.class);
        target.mRoundTextViewLogup = finder.findRequiredViewAsType(source, R.id.radius_logup, "field 'mRoundTextViewLogup'", RoundTextView.class);
        target.loginBk = finder.findRequiredViewAsType(source, R.id.login_bk, "field 'loginBk'", ImageView.class);
        target.logupBk = finder.findRequiredViewAsType(source, R.id.logup_bk, "field 'logupBk'", ImageView.class);
        // The field imageBack takes the view with id back_image; field names and ids are paired
        // here, not by matching spelling.
        target.imageBack = finder.findRequiredViewAsType(source, R.id.back_image, "field 'imageBack'", ImageView.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRoundTextViewLogin = null;
        target.mRoundTextViewLogup = null;
        target.loginBk = null;
        target.logupBk = null;
        target.imageBack = null;
        target.viewPager = null;

        this.target = null;
    }
}
