/*
 * Screen for binding a phone number. The user types a number, asks for an SMS code, then types the
 * code and validates it. Both actions go to BindTelPresenter after local checks. The presenter
 * drives the get-code button through setCodeTextEnable and setTimeText.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.BindTelPresenter;
import com.welrivel.chengdueye.presenter.iview.BindTelView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.MatcherUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.widget.Topbar;

/**
 * 绑定手机号页面
 */
public class BindTelActivity extends BaseAppCompatActivity implements BindTelView {

    @BindView(R.id.topbar)
    Topbar topbar;

    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_getCode)
    TextView tv_getCode;

    @BindColor(R.color.theme_to_trans)
    int theme_to_trans;

    @BindColor(R.color.text_primary)
    int text_primary;

    @BindString(R.string.get_code)
    String get_code;

    /**
     * Created in initData, so it stays null until that step has run.
     */
    private BindTelPresenter presenter;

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
        return R.layout.activity_yummy_bindtel;
    }

    /**
     * Left empty because this screen uses the Topbar widget, not a Toolbar.
     */
    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        topbar.getLeftMenu().setOnClickListener(v -> {
            // A fast repeat tap on the back menu is ignored, and the same guard protects both
            // button handlers below.
            if (!ClickUtils.isFastClick()) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new BindTelPresenter();
    }

    @OnClick(R.id.tv_getCode)
    void getCode() {
        if (!ClickUtils.isFastClick()) {
            String PhoneNum = et_tel.getText().toString().trim();
            // Only a number that passes MatcherUtils.isTelephone reaches the presenter; otherwise
            // a long toast asks for a valid phone number.
            if (!MatcherUtils.isTelephone(PhoneNum)) {
                ToastUtil.showLong("请输入正确的手机号");
            } else {
                presenter.getCode(PhoneNum);
            }
        }
    }

    @OnClick(R.id.tv_validate)
    void validate() {
        if (!ClickUtils.isFastClick()) {
            String code = et_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showLong("请输入短信验证码！");
            } else {
                // Only the code is passed; the number is not sent again here.
                presenter.validate(code);
            }
        }
    }

    @Override
    public void setCodeTextEnable(boolean enable) {
        // When the button is enabled it gets the get_code label and theme color back. When
        // disabled, only the color changes, so text from setTimeText stays on screen.
        tv_getCode.setEnabled(enable);
        if (enable) {
            tv_getCode.setText(get_code);
            tv_getCode.setTextColor(theme_to_trans);
        } else {
            tv_getCode.setTextColor(text_primary);
        }
    }

    @Override
    public void setTimeText(String content) {
        tv_getCode.setText(content);
    }

}
