/*
 * Assigns the two password fields and the next button of a SetPasswordFragment from source by id,
 * and nulls them again on unbind(). A missing id or a wrong view type makes the Finder throw.
 */
package com.welrivel.chengdueye.views.fragment;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.flyco.roundview.RoundTextView;

public class SetPasswordFragment_ViewBinding<T extends SetPasswordFragment> implements Unbinder {
    
  protected T target;
    
  public SetPasswordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEditTextPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditTextPassword'", EditText.class);
    target.mEditTextPasswordOnce = finder.findRequiredViewAsType(source, R.id.edit_password_once, "field 'mEditTextPasswordOnce'", EditText.class);
    target.mRoundTextViewNext = finder.findRequiredViewAsType(source, R.id.radius_next, "field 'mRoundTextViewNext'", RoundTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditTextPassword = null;
    target.mEditTextPasswordOnce = null;
    target.mRoundTextViewNext = null;

    // Clearing target marks the binding as released and arms the guard above.
    this.target = null;
  }
}
