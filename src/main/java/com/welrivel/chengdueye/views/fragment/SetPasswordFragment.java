/*
 * Collects a new password and its repeated entry and hands the flow to
 * SetPasswordFragmentPresenter. The presenter reads both entries through getPassword() and
 * getPasswordOnce(), then reports back through showDialog, showFailedUI or succeed.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseLazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.SetPasswordFragmentPresenter;
import com.welrivel.chengdueye.presenter.iview.SetPasswordView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.flyco.roundview.RoundTextView;

public class SetPasswordFragment extends BaseLazyFragment implements SetPasswordView {

    /**
     * Argument keys written by newInstance; the stored values can be read back from
     * getArguments().
     */
    public static final String KEY_TYPE = "SetPasswordFragment.key.type";
    public static final String KEY_CODE = "SetPasswordFragment.key.code";
    public static final String KEY_NUM = "SetPasswordFragment.key.number";

    public static final int TYPE_LOG_UP = 0;//注册
    public static final int TYPE_FORGET = 1;//找回密码

    @BindView(R.id.edit_password)
    EditText mEditTextPassword;
    @BindView(R.id.edit_password_once)
    EditText mEditTextPasswordOnce;
    @BindView(R.id.radius_next)
    RoundTextView mRoundTextViewNext;

    private SetPasswordFragmentPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_password;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        // The presenter is called only when ClickUtils.isFastClick() returns false, which filters
        // out repeated taps.
        mRoundTextViewNext.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                mPresenter.onNextClick();
            }
        });
    }

    @Override
    protected void initData() {
        // The click lambda reads mPresenter only when a click arrives, so the presenter must be
        // created here before the user can press next.
        mPresenter = new SetPasswordFragmentPresenter();
    }

    @Override
    public void showFailedUI(String msg) {
        // The failure message is shown as a short Snackbar anchored on the next button.
        Snackbar.make(mRoundTextViewNext, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void succeed(String mes) {
        ToastUtil.showShort(mes);
        // On success a short toast shows the message, and the fragment then closes through the
        // base class's finish().
        finish();
    }

    @Override
    public String getPassword() {
        // Returns the field's current text, an empty string when nothing was typed, for the
        // presenter to read.
        return mEditTextPassword.getText().toString();
    }

    @Override
    public String getPasswordOnce() {
        return mEditTextPasswordOnce.getText().toString();
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Holds the last dialog created by showDialog(true, ...) so a later showDialog(false, ...) can
     * dismiss it.
     */
    private AlertDialog alertDialog;

    @Override
    public void showDialog(boolean b, String msg) {
        // When true, a non-cancelable dialog is built with a spinner padded 30 above and below and
        // msg as its title.
        if (b) {
            alertDialog = new AlertDialog.Builder(getContext()).create();
            ProgressBar progressBar = new ProgressBar(getContext());
            alertDialog.setView(progressBar, 0, 30, 0, 30);
            alertDialog.setTitle(msg);
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            // Dismissing is skipped when no dialog was ever shown or it is already hidden, so
            // hiding first does nothing.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Packs the type (TYPE_LOG_UP or TYPE_FORGET), code and number into the fragment's arguments
     * under the KEY_ constants.
     */
    public static SetPasswordFragment newInstance(int type, String code, String num) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_CODE, code);
        args.putString(KEY_NUM, num);
        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
