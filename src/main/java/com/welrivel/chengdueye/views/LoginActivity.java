/*
 * Hosts the login and sign-up screens as two pages of a ViewPager, with two header tabs, and acts
 * as the LoginView for a LoginPresenter. Tab clicks, page swipes and RxBus PassportCustomData
 * events all reach the presenter as page indices (0 login, 1 sign-up). The showLogin, showLogup
 * and showPage callbacks let it restyle a tab or switch the page. Both tabs share one visual
 * state, which hideView resets before a single tab is highlighted. Activity results are forwarded
 * to UMShareAPI.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.TabAdapter;
import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.LoginPresenter;
import com.welrivel.chengdueye.presenter.iview.LoginView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.SwipeBackHelperUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.views.fragment.LoginFragment;
import com.welrivel.chengdueye.views.fragment.RegisterFragment;
import com.flyco.roundview.RoundTextView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

import rx.subscriptions.CompositeSubscription;

public class LoginActivity extends BaseAppCompatActivity implements LoginView {

    @BindView(R.id.radius_login)
    RoundTextView mRoundTextViewLogin;
    @BindView(R.id.radius_logup)
    RoundTextView mRoundTextViewLogup;

    @BindView(R.id.login_bk)
    ImageView loginBk;
    @BindView(R.id.logup_bk)
    ImageView logupBk;
    @BindView(R.id.back_image)
    ImageView imageBack;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private LoginFragment loginFragment;
    private RegisterFragment mRegisterFragment;
    /**
     * The order of this list fixes the indices used throughout: 0 is LoginFragment and 1 is
     * RegisterFragment.
     */
    private List<Fragment> listFragment;
    private FragmentPagerAdapter fAdapter;

    /**
     * Set in initData. The listeners read this field when an event fires, not when they are
     * registered, so it must be set before any click or page change arrives.
     */
    private LoginPresenter presenter;
    /**
     * Holds the RxBus subscription so that onDestroy can release it.
     */
    private CompositeSubscription mCompositeSubscription;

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
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SwipeBackHelperUtils.EnableSwipeTabActivity(this);
        StatusBarCompat.translucentStatusBar(this);
        // The two-argument call with true runs only on API 23 (M) and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.translucentStatusBar(this, true);//修改状态栏字体颜色
        }
        //viewPager相关
        listFragment = new ArrayList<>();
        loginFragment = new LoginFragment();
        // TYPE_LOG_UP opens the shared RegisterFragment in sign-up mode.
        mRegisterFragment = RegisterFragment.newInstance(RegisterFragment.TYPE_LOG_UP);
        listFragment.add(loginFragment);
        listFragment.add(mRegisterFragment);

        // Page titles for TabAdapter, one per fragment, in the same order as listFragment.
        String[] strings = {"login", "logup"};
        fAdapter = new TabAdapter(getSupportFragmentManager(), listFragment, Arrays.asList(strings));
        viewPager.setAdapter(fAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either page's view.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        imageBack.setOnClickListener(v -> finish());

        // The index passed here matches the position in listFragment; the presenter decides what
        // to show.
        mRoundTextViewLogin.setOnClickListener((view) -> presenter.onClick(0));
        mRoundTextViewLogup.setOnClickListener((view) -> presenter.onClick(1));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes are reported with the same index scheme as tab clicks.
                presenter.pageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new LoginPresenter();
        // This guard keeps a single container if initData runs again, but each call still adds
        // another subscription.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Every PassportCustomData posted on RxBus is handled like a click on the login tab (index
        // 0).
        mCompositeSubscription.add(RxBus.getDefault()
                .toObserverable(PassportCustomData.class)
                .subscribe(passportCustomData -> presenter.onClick(0)));
    }

    @Override
    public void onFailure(Throwable e) {

    }

    @Override
    public void showLogin() {
        // Both tabs are reset first, so only this tab ends up highlighted, whichever one was
        // active before.
        hideView();
        mRoundTextViewLogin.setTextColor(getResources().getColor(R.color.theme_color_primary));
        loginBk.setVisibility(View.VISIBLE);
        mRoundTextViewLogin.getDelegate().setBackgroundColor(Color.WHITE);
    }

    @Override
    public void showLogup() {
        hideView();
        mRoundTextViewLogup.setTextColor(getResources().getColor(R.color.theme_color_primary));
        logupBk.setVisibility(View.VISIBLE);
        mRoundTextViewLogup.getDelegate().setBackgroundColor(Color.WHITE);
    }

    @Override
    public void showPage(int page) {
        // Indices of 2 or more are ignored, since there are only two fragments; true makes the
        // page change animate.
        if (page < fAdapter.getCount()) {
            viewPager.setCurrentItem(page, true);
        }
    }

    /**
     * 回复初始状态
     */
    private void hideView() {
        loginBk.setVisibility(View.GONE);
        mRoundTextViewLogin.getDelegate().setBackgroundColor(Color.TRANSPARENT);

        logupBk.setVisibility(View.GONE);
        mRoundTextViewLogup.getDelegate().setBackgroundColor(Color.TRANSPARENT);

        mRoundTextViewLogup.setTextColor(Color.WHITE);
        mRoundTextViewLogin.setTextColor(Color.WHITE);
    }

    @Override
    protected boolean isNormalStatusBar() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("fragment调用");
        // Forwarding lets UMShareAPI complete social login or share flows started here; super then
        // passes the result on to the fragments.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops RxBus events from reaching the presenter after the activity is destroyed.
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }
}
