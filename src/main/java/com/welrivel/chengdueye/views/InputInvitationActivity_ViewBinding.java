package com.welrivel.chengdueye.views;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.flyco.roundview.RoundTextView;

/**
 * Sets InputInvitationActivity's toolbar, its check button (a RoundTextView) and the invitation
 * EditText from source by id, each required with its type. unbind nulls the three fields and
 * target, after which another unbind throws.
 */
public class InputInvitationActivity_ViewBinding<T extends InputInvitationActivity> implements Unbinder {
    protected T target;

    public InputInvitationActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCheckInput = finder.findRequiredViewAsType(source, R.id.checkInput, "field 'mCheckInput'", RoundTextView.class);
        target.mInvitationEdit = finder.findRequiredViewAsType(source, R.id.invitation_edit, "field 'mInvitationEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mCheckInput = null;
        target.mInvitationEdit = null;

        this.target = null;
    }
}
