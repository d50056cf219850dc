/*
 * Fills each @BindView field of BBsEditContentActivity in the constructor by looking up its view
 * id in the source through the Finder, then sets them all back to null in unbind. An instance
 * supports one unbind only; calling it again throws.
 */
package com.welrivel.chengdueye.views;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.flyco.roundview.RoundTextView;

import jp.wasabeef.richeditor.RichEditor;

public class BBsEditContentActivity_ViewBinding<T extends BBsEditContentActivity> implements Unbinder {
  protected T target;

  public BBsEditContentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: a missing view or one of the wrong type fails here, and the quoted field
    // name appears in the error.
    target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditor = finder.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
    target.mImageB = finder.findRequiredViewAsType(source, R.id.image_b, "field 'mImageB'", ImageView.class);
    target.mImageSize = finder.findRequiredViewAsType(source, R.id.image_size, "field 'mImageSize'", ImageView.class);
    target.mImageLeft = finder.findRequiredViewAsType(source, R.id.image_left, "field 'mImageLeft'", ImageView.class);
    target.mImageColor = finder.findRequiredViewAsType(source, R.id.image_color, "field 'mImageColor'", ImageView.class);
    target.mImageEmoj = finder.findRequiredViewAsType(source, R.id.image_emoj, "field 'mImageEmoj'", ImageView.class);
    target.mText = finder.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mRvSave = finder.findRequiredViewAsType(source, R.id.rv_save, "field 'mRvSave'", RoundTextView.class);
    target.mPaneLayout = finder.findRequiredViewAsType(source, R.id.paneLayout, "field 'mPaneLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call takes this branch and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitle = null;
    target.mToolbar = null;
    target.mEditor = null;
    target.mImageB = null;
    target.mImageSize = null;
    target.mImageLeft = null;
    target.mImageColor = null;
    target.mImageEmoj = null;
    target.mText = null;
    target.mRvSave = null;
    target.mPaneLayout = null;

    // Drops the reference to the activity and marks these bindings as cleared.
    this.target = null;
  }
}
