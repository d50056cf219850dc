/*
 * Wires the activity's view fields to views found by id and clears them again on unbind. The
 * constructor looks up each required view through the Finder and assigns it directly to the
 * target's field, which is why those fields are not private. unbind nulls the same twelve fields
 * and then drops the target.
 */
package com.welrivel.chengdueye.views;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.flyco.roundview.RoundTextView;
import com.github.ybq.android.spinkit.SpinKitView;

public class CommentWithContentActivity_ViewBinding<T extends CommentWithContentActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    protected T target;

    public CommentWithContentActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted field name goes into that error message.
        target.mContentContainer = finder.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", FrameLayout.class);
        target.mImageWrite = finder.findRequiredViewAsType(source, R.id.image_write, "field 'mImageWrite'", ImageView.class);
        target.mCommentEdit = finder.findRequiredViewAsType(source, R.id.comment_edit, "field 'mCommentEdit'", EditText.class);
        target.mIvCommentIcon = finder.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'mIvCommentIcon'", ImageView.class);
        target.mImageLayout = finder.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", RelativeLayout.class);
        target.mImageLike = finder.findRequiredViewAsType(source, R.id.image_like, "field 'mImageLike'", ImageView.class);
        target.mImageRepeate = finder.findRequiredViewAsType(source, R.id.image_repeate, "field 'mImageRepeate'", ImageView.class);
        target.mCendCommentText = finder.findRequiredViewAsType(source, R.id.cend_comment_text, "field 'mCendCommentText'", RoundTextView.class);
        target.mComentLayout = finder.findRequiredViewAsType(source, R.id.coment_layout, "field 'mComentLayout'", LinearLayout.class);
        target.mLoadLayout = finder.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", RelativeLayout.class);
        target.mReloadLayout = finder.findRequiredViewAsType(source, R.id.reload_layout, "field 'mReloadLayout'", RelativeLayout.class);
        target.mSpinKitView = finder.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContentContainer = null;
        target.mImageWrite = null;
        target.mCommentEdit = null;
        target.mIvCommentIcon = null;
        target.mImageLayout = null;
        target.mImageLike = null;
        target.mImageRepeate = null;
        target.mCendCommentText = null;
        target.mComentLayout = null;
        target.mLoadLayout = null;
        target.mReloadLayout = null;
        target.mSpinKitView = null;

        this.target = null;
    }
}
