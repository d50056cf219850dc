/*
 * Screen that hosts a content area above a comment bar and a loading/reload overlay, acting as the
 * passive view for CommentWithContentPresenter. Taps on the bar go straight to presenter methods.
 * The presenter drives the screen back through this class: updateUI sets the like state and
 * comment count, the show* methods switch the bar between its normal, send and broke modes, and
 * isShowLoad/isShowReload control the overlay. The isBroke flag is the only state shared between
 * those mode switches.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.CommentWithContentPresenter;
import com.welrivel.chengdueye.presenter.iview.CommentWithContentView;
import com.welrivel.chengdueye.utils.rxjava.RxView;
import com.welrivel.chengdueye.widget.BadgeView;
import com.flyco.roundview.RoundTextView;
import com.github.ybq.android.spinkit.SpinKitView;

import rx.Observable;

public class CommentWithContentActivity extends BaseAppCompatActivity implements CommentWithContentView {
    @BindView(R.id.content_container) FrameLayout                 mContentContainer;
    @BindView(R.id.image_write)       ImageView                   mImageWrite;
    @BindView(R.id.comment_edit)      EditText                    mCommentEdit;
    @BindView(R.id.iv_comment_icon)   ImageView                   mIvCommentIcon;
    @BindView(R.id.image_layout)      RelativeLayout              mImageLayout;
    @BindView(R.id.image_like)        ImageView                   mImageLike;
    @BindView(R.id.image_repeate)     ImageView                   mImageRepeate;
    @BindView(R.id.cend_comment_text) RoundTextView               mCendCommentText;
    @BindView(R.id.coment_layout)     LinearLayout                mComentLayout;
    @BindView(R.id.loadLayout)        RelativeLayout              mLoadLayout;
    @BindView(R.id.reload_layout)     RelativeLayout              mReloadLayout;
    @BindView(R.id.spin_kit)          SpinKitView                 mSpinKitView;
                                      /**
                                       * Package-visible presenter, created and attached in
                                       * initData. Every click listener reads it at tap time, so it
                                       * must be set before the user can tap.
                                       */
                                      CommentWithContentPresenter mPresenter;
    private                           BadgeView                   mCommentCountBadgeView;
    /**
     * Sticky flag: showBrokeButton sets it and nothing in this class resets it, so from then on
     * showNormalLayout keeps the image entry hidden.
     */
    private                           boolean                     isBroke = false;

    @Override protected MvpView getMvpView() {
        return this;
    }

    @Override protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Final so subclasses reuse this base layout, which must contain every id bound by the fields
     * above.
     */
    @Override final protected int getLayoutId() {
        return R.layout.activity_comment_with_content_base;
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Anchors the badge on the comment icon, so updateUI can show the comment count there.
        mCommentCountBadgeView = new BadgeView(this);
        mCommentCountBadgeView.setTargetView(mIvCommentIcon);
    }

    @Override protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override protected void initListeners() {
        // Each listener only delegates; what a tap actually does is decided in the presenter.
        mImageLayout.setOnClickListener(v -> mPresenter.commentImage());
        mImageLike.setOnClickListener(v -> mPresenter.like());
        mImageRepeate.setOnClickListener(v -> mPresenter.share());
        mCendCommentText.setOnClickListener(v -> mPresenter.sendComment());
        mReloadLayout.setOnClickListener(v -> mPresenter.onReloadClick());
        mCommentEdit.setOnClickListener(v -> mPresenter.onCommentEditClick());
    }

    @Override protected void initData() {
        mPresenter = new CommentWithContentPresenter();
        mPresenter.attachView(this);
    }

    @Override public void updateUI(int commentCount, boolean isLike) {
        if (isLike) {
            mImageLike.setImageResource(R.mipmap.comment_liked_icon2);
        } else {
            mImageLike.setImageResource(R.mipmap.comment_like_icon2);
        }
        // A count of 0 hides the badge; any other value, for example 3, is shown as the badge
        // number.
        if (commentCount != 0) {
            mCommentCountBadgeView.setBadgeCount(commentCount);
        } else {
            mCommentCountBadgeView.setVisibility(View.GONE);
        }
    }

    @Override public String getComment() {
        // Returns the raw text without trimming; an empty box yields an empty string.
        return mCommentEdit.getText().toString();
    }

    @Override public void showSnackBar(final String messages) {
        Snackbar.make(mComentLayout, messages, Snackbar.LENGTH_SHORT).show();
    }

    @Override public Observable<String> commentTextChanged() {
        return RxView.textChange(mCommentEdit);
    }

    /**
     * Send mode: the like, share and image entries are hidden so the send button takes their
     * place.
     */
    @Override public void showSendButton() {
        mImageLike.setVisibility(View.GONE);
        mImageRepeate.setVisibility(View.GONE);
        mImageLayout.setVisibility(View.GONE);
        mCendCommentText.setVisibility(View.VISIBLE);
    }

    @Override public void showBrokeButton() {
        isBroke = true;
        mImageLike.setVisibility(View.VISIBLE);
        mImageRepeate.setVisibility(View.VISIBLE);
        mImageLayout.setVisibility(View.GONE);
        mCendCommentText.setVisibility(View.GONE);
    }

    /**
     * Restores like and share, but brings the image entry back only if showBrokeButton was never
     * called. For example, the sequence broke, then send, then normal leaves it GONE.
     */
    @Override public void showNormalLayout() {
        mImageLike.setVisibility(View.VISIBLE);
        mImageRepeate.setVisibility(View.VISIBLE);
        if (!isBroke) {
            mImageLayout.setVisibility(View.VISIBLE);
        }
        mCendCommentText.setVisibility(View.GONE);
    }

    /**
     * Load and reload share mLoadLayout. Showing the load state hides the reload view and shows
     * the spinner, while false hides the whole overlay, whichever child was visible.
     */
    @Override public void isShowLoad(final boolean isShow) {
        if (isShow) {
            mLoadLayout.setVisibility(View.VISIBLE);
            mReloadLayout.setVisibility(View.GONE);
            mSpinKitView.setVisibility(View.VISIBLE);
        } else {
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of isShowLoad: the reload view replaces the spinner inside the same overlay.
     */
    @Override public void isShowReload(final boolean isShow) {
        if (isShow) {
            mLoadLayout.setVisibility(View.VISIBLE);
            mReloadLayout.setVisibility(View.VISIBLE);
            mSpinKitView.setVisibility(View.GONE);
        } else {
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    @Override public void cleanText() {
        mCommentEdit.setText("");
    }

    @Override public void setTextHint(final String text) {
        mCommentEdit.setHint(text);
    }
}
