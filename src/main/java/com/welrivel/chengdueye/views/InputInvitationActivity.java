/*
 * Screen where the user enters an invitation code and has it checked. It supplies its layout,
 * toolbar and listeners to the base activity. It creates an InputInvitationPresenter in initData
 * and returns it from getPresenter. The check button hands control to the presenter. The activity
 * then exposes the typed text through getString, and shows a result through checksuccess or
 * showSnackbar.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.InputInvitationPresenter;
import com.welrivel.chengdueye.presenter.iview.InputInvitationView;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.flyco.roundview.RoundTextView;

/**
 * 输入邀请码验证界面
 */
public class InputInvitationActivity extends BaseAppCompatActivity implements InputInvitationView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.checkInput)
    RoundTextView mCheckInput; //验证邀请码按钮
    @BindView(R.id.invitation_edit)
    EditText mInvitationEdit;
    /**
     * Stays null until initData runs; getPresenter returns whatever is set at that moment.
     */
    private InputInvitationPresenter mInputInvitationPresenter;

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mInputInvitationPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_invitation_code;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        // An empty title keeps the toolbar from showing any text beside the up arrow.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // The action bar is non-null here because the toolbar was just installed as the support
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListeners() {
        mCheckInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputInvitationPresenter.onCheckClick();
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mInputInvitationPresenter = new InputInvitationPresenter();
    }

    @Override
    public void checksuccess(PassportCustomData passportCustomData) {
        // On success the keyboard is hidden before finishing, so it does not stay open over the
        // previous screen.
        ToastUtil.showShort("验证成功");
        CommonUtils.closeKeybord(mInvitationEdit);
        finish();
    }

    @Override
    public void showSnackbar(Throwable t) {
        // The snackbar is anchored to the toolbar and shows the error's message text.
        Snackbar.make(mToolbar, t.getMessage(), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public String getString() {
        // Returns the raw text as typed, with no trimming.
        return mInvitationEdit.getText().toString();
    }
}
