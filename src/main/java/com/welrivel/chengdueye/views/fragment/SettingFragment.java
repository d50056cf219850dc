/*
 * Shows the settings screen and forwards its four taps (rate, logout, user agreement, about) to a
 * SettingPresenter. The presenter can report back through showSnackBarWithAction. onTitleClick
 * only logs.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.callbacks.SimpleListTitleClickListener;
import com.welrivel.chengdueye.core.BaseLazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.SettingPresenter;
import com.welrivel.chengdueye.presenter.iview.SettingView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.flyco.roundview.RoundTextView;

public class SettingFragment extends BaseLazyFragment implements SettingView,SimpleListTitleClickListener{
    @BindView(R.id.use_eula)
    FrameLayout mUseEula;
    @BindView(R.id.about)
    FrameLayout mAbout;
    @BindView(R.id.go_rate)
    FrameLayout mGoRate;

    @BindView(R.id.logout)
    RoundTextView mLogout;

    private SettingPresenter mSettingPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.setting_fragment;
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The logout button is visible only while AccountUtils.isLogin(true) is true, and it is
        // checked once when the views are set up.
        if (AccountUtils.isLogin(true)) {
            mLogout.setVisibility(View.VISIBLE);
        } else {
            mLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        // Each lambda reads mSettingPresenter at click time, and that presenter is the one created
        // in initData.
        mGoRate.setOnClickListener(v -> mSettingPresenter.onGoRateClick());
        mLogout.setOnClickListener(v -> mSettingPresenter.OnLogoutClick());
        mUseEula.setOnClickListener(v -> mSettingPresenter.onUserEulaClick());
        mAbout.setOnClickListener(v -> mSettingPresenter.onAboutClick());
    }

    @Override
    protected void initData() {
        mSettingPresenter = new SettingPresenter();
    }

    @Override
    public void showSnackBarWithAction(String msg, View.OnClickListener onClickListener) {
        // The Snackbar is anchored on the logout button, and its "重试" action runs the listener
        // that the presenter supplied.
        Snackbar.make(mLogout, msg, Snackbar.LENGTH_SHORT)
                .setAction("重试", onClickListener)
                .show();
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mSettingPresenter;
    }

    @Override
    public void onTitleClick() {
        LogUtils.d("点击了Title");
    }

}
