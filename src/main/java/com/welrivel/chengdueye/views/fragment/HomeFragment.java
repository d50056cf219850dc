/*
 * Serves as the home screen container. It holds a HomeListFragment in a child frame, a top bar
 * with avatar, title, search and a sign-in button, and a collapsing app bar. Butter Knife injects
 * the resources and views, and initData then builds the presenter, one reusable swipe event and
 * the Crouton style from those injected values. The sign-in state lives in iv_sign's tag:
 * setSignNum sets it to false, _signSuccess sets it to true, and _sign reads it to choose between
 * a toast and a presenter call. While resumed, app bar offset changes fade bkView and broadcast
 * over RxBus whether the bar is fully expanded.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseLazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.event.EventIsSwipe;
import com.welrivel.chengdueye.event.EventOpenDrawer;
import com.welrivel.chengdueye.presenter.HomePresenter;
import com.welrivel.chengdueye.presenter.iview.HomeView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.AnimUtils;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.views.SearchNewsActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundLinearLayout;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class HomeFragment extends BaseLazyFragment implements HomeView, AppBarLayout.OnOffsetChangedListener {

    /**
     * This and the next two values feed the Crouton configuration and style built in initData.
     */
    @BindInt(R.integer.crouton_delay_time)
    int crouton_delay_time;
    @BindDimen(R.dimen.app_bar)
    int app_bar;
    @BindColor(R.color.crouton_back_color)
    int crouton_back_color;
    @BindString(R.string.str_home_refresh_tip)
    String str_home_refresh_tip;
    @BindString(R.string.str_home_refresh_tip_no_data)
    String str_home_refresh_tip_no_data;
    @BindString(R.string.str_sign_tip)
    String str_sign_tip;
    @BindColor(R.color.theme_color_primary)
    int theme_color_primary;
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.sdv_header)
    SimpleDraweeView backImage;

    @BindView(R.id.ll_search)
    RoundLinearLayout mLlSearch;

    @BindView(R.id.fl_search)
    FrameLayout fl_search;

    @BindView(R.id.iv_sign)
    ImageView iv_sign;

    @BindView(R.id.fl_sign)
    FrameLayout fl_sign;

    @BindView(R.id.rl_topbar)
    RelativeLayout mRlTopbar;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.bkView)
    View bkView;

    @BindView(R.id.statusBar)
    RelativeLayout mStatusBar;


    /**
     * A single instance that onOffsetChanged updates and posts again on every offset change.
     */
    private EventIsSwipe eventIsSwipe;

    private HomePresenter presenter;

    private Style tipStyle;

    /**
     * Created once in setFragment and reused afterwards; title taps are forwarded to it.
     */
    private HomeListFragment homeListFragment;

    @BindView(R.id.tv_sign_num)
    TextView tv_sign_num;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View self, Bundle savedInstanceState) {

        // The avatar loads here only for a logged-in user; showUserImage can set it later.
        if (AccountUtils.isLogin()) {
            FrescoUtils.display(backImage, AccountUtils.getUserInfo().data.avatar);
        }
        setFragment();
    }

    @Override
    protected void initListeners() {
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so one tap reaches the list fragment only once.
                if (ClickUtils.isFastClick())
                    return;
                if (homeListFragment != null) {
                    homeListFragment.onTitleClick();
                }
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar tap only posts an event; opening the drawer is left to whoever
                // subscribes to it.
                RxBus.getDefault().post(new EventOpenDrawer(true));
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // Added on resume and removed on pause, so no offset events arrive while paused and the
        // listener never registers twice.
        appbar.addOnOffsetChangedListener(this);

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();

        appbar.removeOnOffsetChangedListener(this);

    }

    //签到
    @OnClick(R.id.fl_sign)
    void _sign() {
        if (ClickUtils.isFastClick())
            return;

        // The sign-in steps run only when AccountUtils.isNeedLogin returns false.
        if (!AccountUtils.isNeedLogin(getActivity(), true)) {

            AnimUtils.shakeY(fl_sign);

            // The tag is null until setSignNum or _signSuccess runs. A null tag counts as not
            // signed, so the presenter is asked to sign.
            if (iv_sign.getTag() != null && (Boolean) iv_sign.getTag()) {
                ToastUtil.showShort(str_sign_tip);
            } else {
                presenter._sign();

                UMengStatUtils.onEvent("home_sign");
            }
        }
    }

    @OnClick(R.id.fl_search)
    void search() {
        if (ClickUtils.isFastClick())
            return;

        Intent intent = new Intent(getActivity(), SearchNewsActivity.class);
        startActivity(intent);
        UMengStatUtils.onEvent("home_search");
    }


    @Override
    protected void initData() {
        presenter = new HomePresenter();
        eventIsSwipe = new EventIsSwipe(true, EventIsSwipe.home);

        // The tip duration comes from the injected crouton_delay_time, and the height comes from
        // app_bar.
        Configuration croutonConfiguration = new Configuration.Builder().setDuration(crouton_delay_time).build();

        tipStyle = new Style.Builder().setBackgroundColorValue(crouton_back_color)
                .setGravity(Gravity.CENTER)
                .setConfiguration(croutonConfiguration)
                .setHeight(app_bar)
                .setTextColorValue(theme_color_primary)
                .build();

    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onFailure(Throwable e) {

    }

    private void setFragment() {
        // The child fragment manager ties the list fragment's lifecycle to this fragment.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (homeListFragment == null) {
            homeListFragment = new HomeListFragment();
        }


        // replace, not add, so running initViews again swaps in the same instance rather than
        // stacking copies.
        transaction.replace(R.id.frameLayout, homeListFragment);
        transaction.commit();
    }


    @Override
    public void showCrouton(int tipNum) {
        // A positive count is formatted into the tip, so 5 yields the tip with 5. A count of 0 or
        // less shows the no-data text. The tip appears inside fl_search.
        Crouton.makeText(getActivity(), tipNum > 0 ? String.format(str_home_refresh_tip, tipNum) : str_home_refresh_tip_no_data, tipStyle, fl_search).show();
    }

    @Override
    public void setSignNum(int miNum) {
        iv_sign.setImageResource(R.mipmap.ic_sign_num);
        tv_sign_num.setVisibility(View.VISIBLE);
        iv_sign.setTag(false);

        // The shown count is capped at 99, so 150 displays "99" and 42 displays "42".
        int i = miNum > 99 ? 99 : miNum;
        tv_sign_num.setText(i + "");
    }

    @Override
    public void _signSuccess() {
        iv_sign.setImageResource(R.mipmap.ic_signed);
        iv_sign.setTag(true);
        tv_sign_num.setVisibility(View.GONE);

    }

    @Override
    public void showUserImage(String url) {
        FrescoUtils.display(backImage, url);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // AppBarLayout reports 0 when fully expanded and negative values while collapsing, so the
        // absolute value grows as the bar collapses.
        int offset = Math.abs(CommonUtils.px2dip(getContext(), verticalOffset));
        // The fade reaches full opacity at 43 units: an offset of 43 gives alpha 1, and 21 gives
        // about 0.49.
        float percent = offset / 43.0f;
        bkView.setAlpha(percent);

        // Swipe is enabled only at offset 0, that is, when the bar is fully expanded; any collapse
        // disables it.
        if (verticalOffset >= 0) {
            eventIsSwipe.setSwipe(true);
        } else {
            eventIsSwipe.setSwipe(false);
        }
        RxBus.getDefault().post(eventIsSwipe);
    }
}
