/*
 * Shows an invitation screen whose texts and toolbar menu depend on a boolean passed in the
 * launching intent, with a default layout when it is false and an alternate set of titles when it
 * is true. User taps on the code row, the three share rows, the reload area and the toolbar menu
 * item are all forwarded to an InvitationPresenter. The presenter answers through the
 * InvitationView methods: showView draws the code as text and as a QR bitmap, while isShowLoad and
 * isShowReload switch a shared overlay between a spinner and a reload prompt. The presenter only
 * exists once initData has run, so getPresenter returns null before that.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.InvitationData;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.InvitationPresenter;
import com.welrivel.chengdueye.presenter.iview.InvitationView;
import com.welrivel.chengdueye.utils.QRCodeUtil;
import com.github.ybq.android.spinkit.SpinKitView;

public class InvitationActivity extends BaseAppCompatActivity implements InvitationView {

    /**
     * Extra key shared by come and initViews: come writes the flag under it, and initViews reads
     * it back with false as the default.
     */
    private static String InvitationActivityKey = "InvitationActivityKey";
    @BindView(R.id.text_invitation)
    TextView mTextInvitation;

    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @BindString(R.string.activity_yummy_invitation_title)
    String activity_yummy_invitation_title;

    @BindString(R.string.str_yummy_invitation_title)
    String str_yummy_invitation_title;

    @BindString(R.string.str_yummy_invitation_subTitle)
    String str_yummy_invitation_subTitle;

    @BindString(R.string.str_yummy_invitation_code)
    String str_yummy_invitation_code;

    @BindView(R.id.tv_invitation_title)
    TextView tv_invitation_title;

    @BindView(R.id.tv_invitation_subTitle)
    TextView tv_invitation_subTitle;

    @BindView(R.id.tv_invitation_code)
    TextView tv_invitation_code;

    /**
     * Set from the intent in initViews and read when the options menu is created, where true
     * suppresses the menu.
     */
    private boolean isYummyInvitation = false;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.image_qr)
    ImageView mImageQr;
    @BindView(R.id.invitation_number)
    LinearLayout mInvitationNumber;
    @BindView(R.id.share_wechat)
    LinearLayout mShareWechat;
    @BindView(R.id.share_friend)
    LinearLayout mShareFriend;
    @BindView(R.id.share_weibo)
    LinearLayout mShareWeibo;
    @BindView(R.id.spin_kit)
    SpinKitView mSpinKitView;
    @BindView(R.id.reload_layout)
    RelativeLayout mReloadLayout;
    @BindView(R.id.loadLayout)
    RelativeLayout mLoadLayout;
    private InvitationPresenter mInvitationPresenter;

    /**
     * Static entry point that packs the flag into the intent, so callers never touch the extra key
     * directly.
     */
    public static void come(Context context,boolean isYummyInvitation) {
        Intent intent = new Intent(context, InvitationActivity.class);
        intent.putExtra(InvitationActivityKey, isYummyInvitation);
        context.startActivity(intent);

    }

    /**
     * Holds the most recent QR image, is replaced on every showView, and is dropped in onDestroy.
     */
    private Bitmap mBitmap;

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mInvitationPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // When there is no intent or the flag is false, the texts already in the layout stay as
        // they are and only the menu differs.
        if (getIntent() != null) {
            isYummyInvitation = getIntent().getBooleanExtra(InvitationActivityKey, false);

            if (isYummyInvitation) {
                tv_top_title.setText(activity_yummy_invitation_title);
                tv_invitation_title.setText(str_yummy_invitation_title);
                tv_invitation_subTitle.setText(str_yummy_invitation_subTitle);
                tv_invitation_code.setText(str_yummy_invitation_code);
            }
        }

    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        // The toolbar title is blanked because the visible heading lives in tv_top_title, which
        // initViews may change.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just installed mToolbar, so the action bar exists and the up
        // arrow can be enabled.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListeners() {

        // Only action_invitation is consumed here. Any other id returns false, so default menu
        // handling still runs for it.
        mToolbar.setOnMenuItemClickListener(item -> {
            boolean handled = false;

            switch (item.getItemId()) {
                case R.id.action_invitation:
                    mInvitationPresenter.actionInvitationClick();
                    handled = true;
                    break;
            }

            return handled;
        });


        // Tapping the row that shows the code asks the presenter to copy it.
        mInvitationNumber.setOnClickListener(view ->
                mInvitationPresenter.onCopyClick()
        );
        mShareWeibo.setOnClickListener(view -> mInvitationPresenter.shareClick(InvitationPresenter.ShareType.weibo));
        mShareFriend.setOnClickListener(view -> mInvitationPresenter.shareClick(InvitationPresenter.ShareType.friend));
        mShareWechat.setOnClickListener(view -> mInvitationPresenter.shareClick(InvitationPresenter.ShareType.wechat));
        mReloadLayout.setOnClickListener(view -> mInvitationPresenter.onReloadClick());

        // The up arrow simply closes this screen.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        // Until this runs, mInvitationPresenter is null and every listener above that calls it
        // would fail.
        mInvitationPresenter = new InvitationPresenter();
    }

    @Override
    public void showView(InvitationData invitationData) {
        // The QR side length is the image view's current laid-out height. If the view has not been
        // measured yet, this is 0.
        int mImageQrH = mImageQr.getHeight();
        // A failure while building the URL or the QR bitmap is printed and swallowed. The image
        // keeps its old content, but the code text below is still set.
        try {
            mBitmap = QRCodeUtil.createQRCode(
                    ChengDuYanApi.getInvitationUrl(invitationData.list.codeNumber)
                    , mImageQrH);

            mImageQr.setImageBitmap(mBitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextInvitation.setText(invitationData.list.codeNumber);
    }

    @Override
    public void isShowLoad(boolean isShow) {
        if (isShow) {
            mLoadLayout.setVisibility(View.VISIBLE);
            mReloadLayout.setVisibility(View.GONE);
            mSpinKitView.setVisibility(View.VISIBLE);
        } else
            mLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void isShowReload(boolean isShow) {
        if (isShow) {
            mLoadLayout.setVisibility(View.VISIBLE);
            mReloadLayout.setVisibility(View.VISIBLE);
            mSpinKitView.setVisibility(View.GONE);
        } else
            mLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSnackBar(String message) {
        // mImageQr only serves as the anchor from which Snackbar finds a parent view to attach to.
        Snackbar.make(mImageQr, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBitmap = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (!isYummyInvitation)
            getMenuInflater().inflate(R.menu.invitation_toolbar_menu, menu);
        // Returning true asks for the menu to be shown even when nothing was inflated into it.
        return true;
    }
}
