/*
 * Assigns ContainerActivity's back image and title views by id, throwing if either is missing or
 * of the wrong type. unbind nulls both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.welrivel.chengdueye.views;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.flyco.roundview.RoundTextView;

public class ContainerActivity_ViewBinding<T extends ContainerActivity> implements Unbinder {
    protected T target;

    public ContainerActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mImageView = finder.findRequiredViewAsType(source, R.id.back_image, "field 'mImageView'", ImageView.class);
        target.mRoundTextView = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mRoundTextView'", RoundTextView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageView = null;
        target.mRoundTextView = null;

        this.target = null;
    }
}
