/*
 * Runs a phone-number form with a verification-code button, an agreement link, a checkbox and a
 * next button, and leaves every decision to a LogUpFragmentPresenter. Taps are forwarded to the
 * presenter, which calls back through the LogUpView methods here. Through them it reads the phone,
 * code and checkbox, updates the code button's text and state, shows or hides a blocking dialog,
 * and reports failures as toasts. The presenter is created in initData, so getPresenter returns
 * null until that has run.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseLazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.LogUpFragmentPresenter;
import com.welrivel.chengdueye.presenter.iview.LogUpView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.flyco.roundview.RoundTextView;

public class RegisterFragment extends BaseLazyFragment implements LogUpView {
    /**
     * Argument key under which newInstance stores the screen type, TYPE_LOG_UP (0) or TYPE_FORGET
     * (1).
     */
    public static final String KEY = "logupfragment.key";
    public static final int TYPE_FORGET = 1;
    public static final int TYPE_LOG_UP = 0;

    private AlertDialog alertDialog;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.edit_code)
    EditText mEditCode;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    private LogUpFragmentPresenter mPresenter;
    @BindView(R.id.radius_next)
    RoundTextView mRadiusNext;
    @BindView(R.id.text_agreement)
    TextView mTextAgreement;
    @BindView(R.id.text_get_code)
    TextView mTextGetCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logup;
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        // Each listener drops a tap when ClickUtils.isFastClick reports it as a fast click, so a
        // quick double tap does not reach the presenter twice.
        this.mTextAgreement.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                RegisterFragment.this.mPresenter.onAgreementClick();
            }
        });
        this.mRadiusNext.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                RegisterFragment.this.mPresenter.onNextClick();
            }
        });
        this.mTextGetCode.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                RegisterFragment.this.mPresenter.onSendMsnClick();
            }
        });
    }

    protected void initData() {
        this.mPresenter = new LogUpFragmentPresenter();
    }

    public void setTimeText(String text) {
        this.mTextGetCode.setText(text);
    }

    /**
     * With isShow true a new non-cancelable dialog titled with text is built and shown; with false
     * the current dialog is dismissed only if one exists and is showing, so hiding when nothing
     * was shown does nothing.
     */
    public void showDialog(boolean isShow, String text) {
        if (isShow) {
            View contentView = getLayoutInflater(null).inflate(R.layout.view_dialog_view, null);
            this.alertDialog = new AlertDialog.Builder(getContext()).create();
            this.alertDialog.setView(contentView);
            this.alertDialog.setTitle(text);
            this.alertDialog.setCancelable(false);
            this.alertDialog.show();
        } else if (this.alertDialog != null && this.alertDialog.isShowing()) {
            this.alertDialog.dismiss();
        }
    }

    public void onSuccess() {
    }

    /**
     * The presenter's failure message is shown unchanged as a short toast.
     */
    public void onFailed(String result) {
        ToastUtil.showShort(result);
    }

    /**
     * Returns the raw field text, possibly empty; no trimming or checking happens here, and the
     * same holds for getCode.
     */
    public String getPhoneNumber() {
        return this.mEditPhone.getText().toString();
    }

    public String getCode() {
        return this.mEditCode.getText().toString();
    }

    /**
     * Enabling restores the get_code label and the theme color; disabling only switches the color
     * to text_primary and keeps the current text, so a countdown written by setTimeText stays
     * visible.
     */
    public void setCodeTextEnable(boolean enable) {
        this.mTextGetCode.setEnabled(enable);
        if (enable) {
            this.mTextGetCode.setText(getResources().getString(R.string.get_code));
            this.mTextGetCode.setTextColor(getResources().getColor(R.color.theme_color_primary));
            return;
        }
        this.mTextGetCode.setTextColor(getResources().getColor(R.color.text_primary));
    }

    public boolean isChecked() {
        return this.mCheckbox.isChecked();
    }

    /**
     * The type is kept in the fragment arguments so it is still there when Android recreates the
     * fragment; for example newInstance(TYPE_FORGET) stores 1 under KEY.
     */
    public static RegisterFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, type);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
