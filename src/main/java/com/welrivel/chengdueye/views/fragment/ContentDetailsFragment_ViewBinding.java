/*
 * Binds the content details fragment's toolbar, title, list, video player and web scroll layout,
 * and reads a user agent string from resources. All lookups are required, so a layout missing any
 * of these ids fails at bind time. unbind clears the view fields so the fragment no longer holds
 * its old view tree.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.ScrollWebview.WebScrollLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ContentDetailsFragment_ViewBinding<T extends ContentDetailsFragment> implements Unbinder {
  protected T target;

  public ContentDetailsFragment_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.mLayoutContainer = finder.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", LinearLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCustomVideoplayerStandard = finder.findRequiredViewAsType(source, R.id.custom_videoplayer_standard, "field 'mCustomVideoplayerStandard'", JCVideoPlayerStandard.class);
    target.mWebScrollLayout = finder.findRequiredViewAsType(source, R.id.webScrollLayout, "field 'mWebScrollLayout'", WebScrollLayout.class);

    // Read once at bind time from the resources passed in by the binder.
    target.str_UserAgent = res.getString(R.string.str_UserAgent);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutContainer = null;
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mRecyclerView = null;
    target.mCustomVideoplayerStandard = null;
    // Only views are cleared; str_UserAgent keeps its value after unbind.
    target.mWebScrollLayout = null;

    this.target = null;
  }
}
