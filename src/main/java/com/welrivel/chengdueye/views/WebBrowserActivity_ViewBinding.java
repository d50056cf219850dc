/*
 * Wires a WebBrowserActivity to its layout. The constructor looks up each required view by id
 * inside source, checks it against the declared type and stores it straight into the activity's
 * fields. It then loads string, string-array and integer resources into other activity fields.
 * unbind later clears the view fields and drops the activity reference, so construction must come
 * first and unbind may run only once. A missing or mistyped view or resource makes the constructor
 * throw, which can leave the activity partly filled.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.MultiLineEditText;
import com.welrivel.chengdueye.widget.Topbar;
import com.welrivel.chengdueye.widget.WebView.TitleBarWebView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;

/**
 * T is bounded by WebBrowserActivity, so the same binding serves subclasses. The fields are
 * assigned directly from this class, so they cannot be private in the activity.
 */
public class WebBrowserActivity_ViewBinding<T extends WebBrowserActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  public WebBrowserActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // Each lookup searches source for the id and checks the view against the given class. It
    // throws an exception naming the quoted field if the view is absent or of another type, so
    // every one of these ids must exist in the layout.
    target.mImageLike = finder.findRequiredViewAsType(source, R.id.image_like, "field 'mImageLike'", ImageView.class);
    target.mImageRepeate = finder.findRequiredViewAsType(source, R.id.image_repeate, "field 'mImageRepeate'", ImageView.class);
    target.mRvSelecteImage = finder.findRequiredViewAsType(source, R.id.rv_selecte_image, "field 'mRvSelecteImage'", RoundTextView.class);
    target.mIvSelectImage2 = finder.findRequiredViewAsType(source, R.id.iv_select_image2, "field 'mIvSelectImage2'", ImageView.class);
    target.mImageLayout2 = finder.findRequiredViewAsType(source, R.id.image_layout2, "field 'mImageLayout2'", RelativeLayout.class);
    target.mImageFace = finder.findRequiredViewAsType(source, R.id.image_face, "field 'mImageFace'", ImageView.class);
    target.mCendLayout = finder.findRequiredViewAsType(source, R.id.cend_layout, "field 'mCendLayout'", RelativeLayout.class);
    target.mImageWrite = finder.findRequiredViewAsType(source, R.id.image_write, "field 'mImageWrite'", ImageView.class);
    target.mCendButton = finder.findRequiredViewAsType(source, R.id.cend_button, "field 'mCendButton'", RoundTextView.class);
    target.mPhotoLayout = finder.findRequiredViewAsType(source, R.id.photo_layout, "field 'mPhotoLayout'", LinearLayout.class);
    target.mLookLayout = finder.findRequiredViewAsType(source, R.id.look_layout, "field 'mLookLayout'", LinearLayout.class);
    target.mLookViewpager = finder.findRequiredViewAsType(source, R.id.look_viewpager, "field 'mLookViewpager'", ViewPager.class);
    target.mLookTabList = finder.findRequiredViewAsType(source, R.id.look_tab_list, "field 'mLookTabList'", RecyclerView.class);
    target.mRoundLinearLayout = finder.findRequiredViewAsType(source, R.id.roundLinearLayout, "field 'mRoundLinearLayout'", RoundLinearLayout.class);
    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mPanelList = finder.findRequiredViewAsType(source, R.id.panelList, "field 'mPanelList'", RecyclerView.class);
    target.mPaneLayout = finder.findRequiredViewAsType(source, R.id.paneLayout, "field 'mPaneLayout'", KPSwitchPanelRelativeLayout.class);
    target.mCountText = finder.findRequiredViewAsType(source, R.id.count_text, "field 'mCountText'", TextView.class);
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.pb_loading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.fl_webView = finder.findRequiredViewAsType(source, R.id.fl_webView, "field 'fl_webView'", LinearLayout.class);
    target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", TitleBarWebView.class);
    target.ll_reply = finder.findRequiredViewAsType(source, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
    target.mCommentEdit = finder.findRequiredViewAsType(source, R.id.comment_edit, "field 'mCommentEdit'", MultiLineEditText.class);

    // Resource values are read once, at bind time, through res. A missing id throws
    // Resources.NotFoundException, and refresh_delay receives a plain int.
    target.reportArr = res.getStringArray(R.array.reportArr);
    target.refresh_delay = res.getInteger(R.integer.refresh_delay);
    target.str_UserAgent = res.getString(R.string.str_UserAgent);
    target.app_name = res.getString(R.string.app_name);
    target.str_bbs_reply = res.getString(R.string.str_bbs_reply);
    target.str_bbs_reply_uid = res.getString(R.string.str_bbs_reply_uid);
    target.str_reply_cannot_be_empty = res.getString(R.string.str_reply_cannot_be_empty);
    target.str_send_loading = res.getString(R.string.str_send_loading);
    target.str_share_lz = res.getString(R.string.str_share_lz);
    target.str_jump_msg = res.getString(R.string.str_jump_msg);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding: after the first call target is null, so a second call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view fields are cleared, so the activity stops holding references to the views. The
    // strings, the array and refresh_delay loaded in the constructor keep their values.
    target.mImageLike = null;
    target.mImageRepeate = null;
    target.mRvSelecteImage = null;
    target.mIvSelectImage2 = null;
    target.mImageLayout2 = null;
    target.mImageFace = null;
    target.mCendLayout = null;
    target.mImageWrite = null;
    target.mCendButton = null;
    target.mPhotoLayout = null;
    target.mLookLayout = null;
    target.mLookViewpager = null;
    target.mLookTabList = null;
    target.mRoundLinearLayout = null;
    target.appbar = null;
    target.mPanelList = null;
    target.mPaneLayout = null;
    target.mCountText = null;
    target.topbar = null;
    target.pb_loading = null;
    target.fl_webView = null;
    target.mSwipeLayout = null;
    target.webView = null;
    target.ll_reply = null;
    target.mCommentEdit = null;

    // Cleared last so that the null check above fires on any later call.
    this.target = null;
  }
}
