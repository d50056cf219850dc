/*
 * Fills RegisterFragment's six view fields from a view source through ButterKnife's Finder and
 * clears them again on unbind. The constructor does the binding, and unbind reverses it and can
 * succeed only once.
 */
package com.welrivel.chengdueye.views.fragment;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.flyco.roundview.RoundTextView;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
    protected T target;

    public RegisterFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws when an id is absent or has the wrong view type, naming
        // the field in its message, so a layout that lacks any of these views fails at bind time.
        target.mEditPhone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
        target.mEditCode = finder.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", EditText.class);
        target.mTextGetCode = finder.findRequiredViewAsType(source, R.id.text_get_code, "field 'mTextGetCode'", TextView.class);
        target.mCheckbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
        target.mTextAgreement = finder.findRequiredViewAsType(source, R.id.text_agreement, "field 'mTextAgreement'", TextView.class);
        target.mRadiusNext = finder.findRequiredViewAsType(source, R.id.radius_next, "field 'mRadiusNext'", RoundTextView.class);
    }

    /**
     * Nulls every bound field so the fragment keeps no references to views once its layout is
     * gone; clearing target makes a second call throw instead of running again.
     */
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mEditPhone = null;
        target.mEditCode = null;
        target.mTextGetCode = null;
        target.mCheckbox = null;
        target.mTextAgreement = null;
        target.mRadiusNext = null;
        this.target = null;
    }
}
