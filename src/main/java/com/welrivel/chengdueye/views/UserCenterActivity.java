/*
 * Shows and edits the signed-in user's profile: avatar, nickname, email, sex and signature. Stored
 * values come from AccountUtils, read once for the avatar during view setup and again whenever the
 * presenter calls setImage or showView. Row taps go to UserCenterPresenter through openChoice or
 * openDialog, and the UserCenterView callbacks here open the text dialog, the sex list or a
 * snackbar. A confirmed edit is written to its TextView at once and then handed to
 * presenter.updateUserInfo, while a picked image is previewed from its local file before its path
 * goes to presenter.updateUserImage.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.UserInfo;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.UserCenterPresenter;
import com.welrivel.chengdueye.presenter.iview.UserCenterView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ParamUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class UserCenterActivity extends BaseAppCompatActivity implements UserCenterView {

    /**
     * onActivityResult acts only on picker results that carry this request code; results with any
     * other code are ignored.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.user_info_image)
    SimpleDraweeView mUserInfoImage;
    @BindView(R.id.user_info_header)
    FrameLayout mUserInfoHeader;
    @BindView(R.id.user_text_nickname)
    TextView mUserTextNickname;
    @BindView(R.id.user_info_nickname)
    LinearLayout mUserInfoNickname;
    @BindView(R.id.user_text_email)
    TextView mUserTextEmail;
    @BindView(R.id.user_info_email)
    LinearLayout mUserInfoEmail;
    @BindView(R.id.user_text_sex)
    TextView mUserTextSex;
    @BindView(R.id.user_info_sex)
    LinearLayout mUserInfoSex;
    @BindView(R.id.user_text_signname)
    TextView mUserTextSignname;
    @BindView(R.id.user_info_sign_name)
    LinearLayout mUserInfoSignName;

    /**
     * Assigned in initData, so getPresenter returns null before that runs; the click lambdas read
     * this field at tap time, not when they are registered.
     */
    private UserCenterPresenter presenter;

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        UserInfo userInfo = AccountUtils.getUserInfo();
        // Only the avatar is drawn here; the text rows are filled in showView.
        FrescoUtils.display(mUserInfoImage, userInfo.data.avatar);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran just above,
        // so these two calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListeners() {
        mUserInfoHeader.setOnClickListener(v -> {
            presenter.openChoice();
        });
        mToolbar.setNavigationOnClickListener(v -> finish());
        // Each title passed to openDialog is compared with equals in showUpdateTextDialog, so the
        // strings here and there must match exactly.
        mUserInfoNickname.setOnClickListener(v -> presenter.openDialog("修改昵称"));
        mUserInfoEmail.setOnClickListener(v -> presenter.openDialog("修改邮箱"));
        mUserInfoSignName.setOnClickListener(v -> presenter.openDialog("修改个性签名"));
        mUserInfoSex.setOnClickListener(v -> presenter.openDialog("修改性别"));
    }

    @Override
    protected void initData() {
        presenter = new UserCenterPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker's result code and REQUEST_CODE_SELECT must match before the extra is
        // read; a cancelled pick, a null Intent or an empty list changes nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.
                        getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    FrescoUtils.display(mUserInfoImage,
                            Uri.fromFile(new File(images.get(0).path)).toString());
                    presenter.updateUserImage(images.get(0).path);
                }
            }
        }
    }

    @Override
    public void showSnackBar(String str) {
        Snackbar.make(mToolbar, str, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setImage() {
        // Redraws from the stored account, so it shows the new avatar only once that record holds
        // the new value.
        FrescoUtils.display(mUserInfoImage, AccountUtils.getUserInfo().data.avatar);
    }

    @Override
    public void showUpdateTextDialog(String type) {
        final EditText editText = new EditText(getContext());
        AlertDialog.Builder inputDialog =
                new AlertDialog.Builder(this);
        inputDialog.setTitle(type);
        // Adds 32 px of spacing left and right of the input and none above or below.
        inputDialog.setView(editText, 32, 0, 32, 0);
        inputDialog.setNegativeButton("取消", null);
        inputDialog.setPositiveButton("确定",
                (dialog, which) -> {
                    // Input is trimmed first, so "  Bob " is stored and shown as "Bob" and
                    // whitespace-only input leaves everything unchanged; only the nickname, email
                    // and signature titles have branches, so any other title does nothing here.
                    if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                        if (type.equals("修改昵称")) {
                            mUserTextNickname.setText(editText.getText().toString().trim());
                            // Each call puts the new value in one of the four argument positions,
                            // which follow the order nickname, email, signature, sex, and passes
                            // null in the other three.
                            presenter.updateUserInfo(editText.getText().toString().trim(), null, null, null);
                        }
                        if (type.equals("修改邮箱")) {
                            mUserTextEmail.setText(editText.getText().toString().trim());
                            presenter.updateUserInfo(null, editText.getText().toString().trim(), null, null);
                        }
                        if (type.equals("修改个性签名")) {
                            mUserTextSignname.setText(editText.getText().toString().trim());
                            // The signature is sent through ParamUtils.encode while the TextView
                            // shows the plain text; showView applies ParamUtils.decode when
                            // reading it back.
                            presenter.updateUserInfo(null, null, ParamUtils.encode(editText.getText().toString().trim()), null);
                        }

                    }
                }).show();
    }

    @Override
    public void showChoiceDialog() {
        final String[] items = {"男", "女", "保密"};
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("修改性别");
        // which is the tapped row's index into items, e.g. the second row gives which = 1 and
        // items[1] is both shown and sent as the sex value.
        alertBuilder.setItems(items, (dialog, which) -> {
            mUserTextSex.setText(items[which]);
            presenter.updateUserInfo(null, null, null, items[which]);
        });
        alertBuilder.setNegativeButton("取消", null);
        alertBuilder.show();
    }


    @Override
    public void showView() {
        UserInfo userInfo = AccountUtils.getUserInfo();
        mUserTextNickname.setText(userInfo.data.nickname);
        // Email and signature are set only when non-empty, so the layout's own text stays for
        // blank values, while nickname and sex are always overwritten.
        if (!TextUtils.isEmpty(userInfo.data.email))
            mUserTextEmail.setText(userInfo.data.email);
        mUserTextSex.setText(userInfo.data.sex);
        if (!TextUtils.isEmpty(userInfo.data.signature))
            mUserTextSignname.setText(ParamUtils.decode(userInfo.data.signature));
    }
}
