/*
 * Drives the services tab: it shows a loading state until the presenter delivers a ServiceData,
 * then fills the card header, today's discount stores, hot stores, member-exclusive goods and a
 * featured thread, hiding any section whose data is empty. Pull-down refresh calls
 * presenter.loadDataNext after a configured delay, and retry in the error view calls loadData.
 * Results come back through setData or onFailure, and both end the refresh animation. The loaded
 * ServiceData is kept for the thread tap, and the card state is copied to the application-wide
 * cardBean and announced with EventYummyCardUpdate. Tap handlers open activities, list fragments,
 * the help page or a phone call, and record a UMeng event.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.ServicesHotAdapter;
import com.welrivel.chengdueye.adapter.ServicesSecSkillAdapter;
import com.welrivel.chengdueye.adapter.ServicesTodayAdapter;
import com.welrivel.chengdueye.bean.ServiceData;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.BaseLazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.event.EventOpenDrawer;
import com.welrivel.chengdueye.event.EventYummyCardUpdate;
import com.welrivel.chengdueye.presenter.ServicesPresenter;
import com.welrivel.chengdueye.presenter.iview.ServicesView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.views.QrcodeScanActivity;
import com.welrivel.chengdueye.views.SearchYummyStoreActivity;
import com.welrivel.chengdueye.views.YummySettingActivity;
import com.welrivel.chengdueye.views.YummyTodayListActivity;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.EmptyWrapperView;
import com.welrivel.pulllefttorefreshlayout.PullLeftToRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

public class ServicesFragment extends BaseLazyFragment implements ServicesView {

    /**
     * Pull-down refresh container around all content; it stays hidden until the first successful
     * load, and is hidden again if that first load fails.
     */
    @BindView(R.id.PtrFrame)
    PtrClassicFrameLayout PtrFrame;

    /**
     * Full-screen placeholder that switches between the loading, error (with retry) and hidden
     * states.
     */
    @BindView(R.id.emptyView)
    EmptyWrapperView emptyView;
    @BindView(R.id.sdv_header)
    SimpleDraweeView sdv_header;
    @BindView(R.id.tv_yummy_state)
    TextView tv_yummy_state;
    @BindView(R.id.tv_card_date)
    TextView tv_card_date;

    @BindView(R.id.tv_today_store_num)
    TextView tv_today_store_num;
    @BindView(R.id.rv_today_discount)
    RecyclerView rv_today_discount;

    @BindView(R.id.rv_hot_store)
    RecyclerView rv_hot_store;

    @BindView(R.id.rv_secSkill)
    RecyclerView rv_secSkill;

    /**
     * Milliseconds to wait after a pull-down starts before asking the presenter for data.
     */
    @BindInt(R.integer.refresh_delay)
    protected int refresh_delay;

    @BindView(R.id.fl_yummy_play)
    FrameLayout fl_yummy_play;

    @BindView(R.id.tv_store_hot)
    TextView tv_store_hot;
    @BindView(R.id.tv_yummy_thread)
    TextView tv_yummy_thread;
    @BindView(R.id.tv_thread_title)
    TextView tv_thread_title;

    @BindView(R.id.sdv_thread)
    SimpleDraweeView sdv_thread;

    @BindView(R.id.ll_view_today)
    LinearLayout ll_view_today;
    @BindView(R.id.ll_view_hot)
    LinearLayout ll_view_hot;
    @BindView(R.id.ll_view_thread)
    LinearLayout ll_view_thread;
    @BindView(R.id.ll_view_secSkill)
    LinearLayout ll_view_secSkill;
    @BindView(R.id.prl)
    PullLeftToRefreshLayout prl;

    @BindString(R.string.half_off_onwards_eating_chengdu_delicacy)
    String half_off_onwards_eating_chengdu_delicacy;

    @BindString(R.string.str_distance)
    String str_distance;
    /**
     * Phone number text handed to CommonUtils.callPhone by the hotline tap.
     */
    @BindString(R.string.hot_line)
    String hot_line;

    @BindString(R.string.str_follow)
    String str_follow;
    @BindString(R.string.str_all_store)
    String str_all_store;
    @BindString(R.string.str_before_discount_per_capita)
    String str_before_discount_per_capita;
    /**
     * Format string that takes the card activation date; it is used instead of the slogan when a
     * date is present.
     */
    @BindString(R.string.str_activation_date)
    String str_activation_date;

    @BindString(R.string.activity_yummy_store_hot_title)
    String activity_yummy_store_hot_title;
    @BindString(R.string.activity_yummy_thread_title)
    String activity_yummy_thread_title;

    /**
     * True until setData runs once. While it is true, a failure replaces the content with the
     * error view; after that, failures leave the last shown data in place.
     */
    private boolean isFirst = true;

    ServicesPresenter presenter;
    /**
     * Last data given to setData. clickThreadItem reads its first thread, so before the first load
     * this is null and the tap does nothing.
     */
    private ServiceData serviceData;

    public static ServicesFragment newInstance() {
        return new ServicesFragment();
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
    protected int getLayoutId() {
        return R.layout.fragment_services;
    }

    @Override
    protected void initViews(View self, Bundle savedInstanceState) {
        // The stored avatar is shown only for a logged-in user; otherwise the header image keeps
        // its layout default until showUserImage is called.
        if (AccountUtils.isLogin()) {
            FrescoUtils.display(sdv_header, AccountUtils.getUserInfo().data.avatar);
        }
        // Keeps horizontal swipes, such as dragging the discount row, from starting a pull-down
        // refresh.
        PtrFrame.disableWhenHorizontalMove(true);
        CommonUtils.setHeader(PtrFrame);

        // Content is hidden and the loading state shown, so nothing appears until setData or
        // onFailure decides which view wins.
        PtrFrame.setVisibility(View.GONE);
        emptyView.setState(EmptyWrapperView.EmptyViewState.loading);

    }

    @Override
    protected void initListeners() {


        PtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header stays visible for refresh_delay ms before the next load starts; the
                // result arrives through setData or onFailure.
                frame.postDelayed(() -> presenter.loadDataNext(), refresh_delay);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // Retry puts the placeholder back to loading and restarts the full load, not the
        // loadDataNext call used by pull-down.
        emptyView.onRetry(view -> {
            emptyView.setState(EmptyWrapperView.EmptyViewState.loading);
            presenter.loadData();
        });

        // While the pull-left layout reports scrolling, the discount list's parents are told not
        // to intercept touches, so the vertical refresh container does not take the horizontal
        // drag.
        prl.setOnScrollListener(scroll -> rv_today_discount.requestDisallowInterceptTouchEvent(scroll));
        // Pulling the discount row past its end opens the full today list, just as the "all"
        // button does.
        prl.setOnRefreshListener(() -> clickTodayAllStore());

        // An avatar tap asks, through the event bus, for the side drawer to open.
        sdv_header.setOnClickListener(view -> RxBus.getDefault().post(new EventOpenDrawer(true)));
    }

    @OnClick(R.id.tv_yummy_setting)
    void clickYummySetting() {
        // Every tap handler starts with this check, so rapid repeat taps do not open the same
        // screen twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Stops here when isNeedLogin reports that the user must log in first.
        if (AccountUtils.isNeedLogin(getContext(), true)) {
            return;
        }
        startActivity(new Intent(getActivity(),
                YummySettingActivity.class));
        UMengStatUtils.onEvent("serve_mycard");
    }

    @OnClick(R.id.tv_qrcode_scan)
    void clickQrcodescan() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        startActivity(new Intent(getMvpView().getContext(), QrcodeScanActivity.class));
        UMengStatUtils.onEvent("serve_scan");
    }

    @OnClick(R.id.tv_search)
    void _search() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        startActivity(new Intent(getActivity(),
                SearchYummyStoreActivity.class));
        UMengStatUtils.onEvent("serve_search");
    }

    @OnClick(R.id.ll_root_today)
    void clickCardBord() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), YummyTodayListActivity.class);
        // The card-board tap opens the same list activity with the today flag false;
        // clickTodayAllStore passes true.
        intent.putExtra("YummyTodayListActivity.today", false);
        startActivity(intent);
    }

    @OnClick(R.id.fl_yummy_play)
    void clickYummyPlay() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (AccountUtils.isNeedLogin(getActivity(), true)) {
            return;
        }
        // With no card cached by the last setData, no page opens, but the event below is still
        // recorded.
        if (MyApplication.getLikeInstance().cardBean != null) {
            ProtocolUtils.goYummyPlay(getActivity(), MyApplication.getLikeInstance().cardBean.status);
        }
        UMengStatUtils.onEvent("4_fare_cardbutton");
    }

    @OnClick(R.id.ll_yummy_help)
    void clickYummyHelp() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ProtocolUtils.goNext(getActivity(), ChengDuYanApi.getYummyHelpUrl());
        UMengStatUtils.onEvent("serve_yami_qaq");
    }

    @OnClick(R.id.ll_yummy_hot)
    void clickCallHotLine() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        CommonUtils.callPhone(getActivity(), hot_line);
        UMengStatUtils.onEvent("serve_yami_tel");
    }

    @OnClick(R.id.tv_today_all)
    void clickTodayAllStore() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), YummyTodayListActivity.class);
        intent.putExtra("YummyTodayListActivity.today", true);
        startActivity(intent);
        UMengStatUtils.onEvent("serve_all_store");
    }


    @OnClick(R.id.tv_hot_all)
    void clickHotAllStore() {
        if (ClickUtils.isFastClick()) {
            return;
        }

        SimpleListFragmentCoordinator.getInstance().showFragment(getContext(), YummyStoreHotListFragment.newInstance(), activity_yummy_store_hot_title);
        UMengStatUtils.onEvent("serve_all_hot_store");
    }

    @OnClick(R.id.tv_thread_all)
    void clickYummyThread() {
        if (ClickUtils.isFastClick()) {
            return;
        }


        SimpleListFragmentCoordinator.getInstance().showFragment(getContext(), YummyThreadListFragment.newInstance(), activity_yummy_thread_title);
        UMengStatUtils.onEvent("serve_all_yami_thread");
    }

    @OnClick(R.id.tv_secSkill_all)
    void clickAllSecSkill() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        SimpleListFragmentCoordinator.getInstance().showFragment(getContext(), new MiaoShaListFragment(), "会员专享");
        UMengStatUtils.onEvent("serve_all_seckill");
    }

    @OnClick(R.id.ll_thread)
    void clickThreadItem() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Only the first thread is shown, so the tap opens and logs the first list entry. A
        // missing level anywhere in the data turns the tap into a no-op.
        if (serviceData == null || serviceData.threadInfo == null || serviceData.threadInfo.list == null || serviceData.threadInfo.list.size() <= 0) {
            return;
        }
        ProtocolUtils.goNext(getActivity(), serviceData.threadInfo.list.get(0).tid_link, serviceData.threadInfo.list.get(0).img_url);
        // The title and link go to UMeng as event attributes.
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("title", serviceData.threadInfo.list.get(0).title);
        eventMap.put("link", serviceData.threadInfo.list.get(0).tid_link);
        UMengStatUtils.onEventWithData("serve_yami_thread", eventMap);
    }

    @Override
    protected void initData() {
        // The presenter exists only after this runs; getPresenter returns null before it.
        presenter = new ServicesPresenter();
    }

    @Override
    public void onFailure(Throwable e) {
        // Ends the refresh animation even though no data arrived.
        refreshComplete();
        if (isFirst) {
            PtrFrame.setVisibility(View.GONE);
            emptyView.setState(EmptyWrapperView.EmptyViewState.error);
        }
    }

    @Override
    public void setData(ServiceData serviceData) {
        // Stored for clickThreadItem. Clearing isFirst makes later failures keep this content on
        // screen.
        this.serviceData = serviceData;
        isFirst = false;
        emptyView.setState(EmptyWrapperView.EmptyViewState.hide);
        PtrFrame.setVisibility(View.VISIBLE);

        // The card is cached app-wide only for a logged-in user, so a logged-out session never
        // shows an earlier account's card. Both branches post EventYummyCardUpdate so that
        // listeners reread cardBean.
        if (serviceData.statusCard != null) {
            if (AccountUtils.isLogin()) {
                MyApplication.getLikeInstance().cardBean = serviceData.statusCard;
            } else {
                MyApplication.getLikeInstance().cardBean = null;
            }
            RxBus.getDefault().post(new EventYummyCardUpdate());
            // An empty or null activation date falls back to the slogan, so a card without a date
            // shows the same text as having no card.
            if (!TextUtils.isEmpty(serviceData.statusCard.activation_date)) {
                tv_card_date.setText(String.format(str_activation_date, serviceData.statusCard.activation_date));
            } else {
                tv_card_date.setText(half_off_onwards_eating_chengdu_delicacy);
            }
        } else {
            MyApplication.getLikeInstance().cardBean = null;
            RxBus.getDefault().post(new EventYummyCardUpdate());
            tv_card_date.setText(half_off_onwards_eating_chengdu_delicacy);
        }

        // The card-status button appears only when the card carries a non-empty message, which
        // becomes its label.
        if (serviceData.statusCard != null && !TextUtils.isEmpty(serviceData.statusCard.msg)) {
            fl_yummy_play.setVisibility(View.VISIBLE);
            tv_yummy_state.setText(serviceData.statusCard.msg);
        } else {
            fl_yummy_play.setVisibility(View.GONE);
        }

        // All sections are hidden first and each is reopened only when its list has items, so a
        // section emptied by a reload stops showing old rows.
        ll_view_today.setVisibility(View.GONE);
        ll_view_hot.setVisibility(View.GONE);
        ll_view_thread.setVisibility(View.GONE);
        ll_view_secSkill.setVisibility(View.GONE);

        // The hot-store tag is set every time; the section itself becomes visible only when the
        // list below is non-empty.
        tv_store_hot.setText(serviceData.storeHot.storeHotTag);
        if (serviceData.threadInfo != null) {
            tv_yummy_thread.setText(serviceData.threadInfo.threadTag);
            if (serviceData.threadInfo.list != null && serviceData.threadInfo.list.size() > 0) {
                tv_thread_title.setText(serviceData.threadInfo.list.get(0).title);
                FrescoUtils.display(sdv_thread, serviceData.threadInfo.list.get(0).img_url);
                ll_view_thread.setVisibility(View.VISIBLE);
            }
        }

        if (serviceData.todayStore != null && serviceData.todayStore.size() > 0) {
            // str_all_store receives the store count; with 3 stores, for example, its placeholder
            // is filled with 3.
            tv_today_store_num.setText(String.format(str_all_store, serviceData.todayStore.size()));
            // A new layout manager and adapter are created on each setData, which replaces the
            // previous row contents.
            rv_today_discount.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rv_today_discount.setHasFixedSize(true);
            ServicesTodayAdapter servicesTodayAdapter = new ServicesTodayAdapter(getActivity(), serviceData.todayStore);
            rv_today_discount.setAdapter(servicesTodayAdapter);
            ll_view_today.setVisibility(View.VISIBLE);
        }
        if (serviceData.storeHot.list != null && serviceData.storeHot.list.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            rv_hot_store.setLayoutManager(layoutManager);
            rv_hot_store.setHasFixedSize(true);
            // Nested scrolling is off and auto-measure is on, so the hot-store list takes its full
            // height and scrolls with the page rather than on its own.
            rv_hot_store.setNestedScrollingEnabled(false);
            ServicesHotAdapter servicesHotAdapter = new ServicesHotAdapter(getContext(), serviceData.storeHot.list);
            rv_hot_store.setAdapter(servicesHotAdapter);
            ll_view_hot.setVisibility(View.VISIBLE);
        }
        if (serviceData.goodsInfo != null && serviceData.goodsInfo.list != null && serviceData.goodsInfo.list.size() > 0) {
            // Member-exclusive goods use a horizontal row, like today's discounts.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            rv_secSkill.setLayoutManager(layoutManager);
            rv_secSkill.setHasFixedSize(true);
            rv_secSkill.setNestedScrollingEnabled(false);
            ServicesSecSkillAdapter servicesSecSkillAdapter = new ServicesSecSkillAdapter(getContext(), serviceData.goodsInfo.list);
            rv_secSkill.setAdapter(servicesSecSkillAdapter);
            ll_view_secSkill.setVisibility(View.VISIBLE);
        }

        // Ends the pull-down animation once every section is filled.
        refreshComplete();
    }


    @Override
    public void showUserImage(String avatar) {
        // A new avatar replaces the header image and starts a refresh with the pull-down header
        // shown.
        FrescoUtils.display(sdv_header, avatar);
        PtrFrame.autoRefresh();
    }

    @Override
    public void refresh() {
        // Shows the refresh header and starts a full load through the presenter.
        PtrFrame.autoRefresh();
        presenter.loadData();
    }


    public void refreshComplete() {
        // The check is needed because setData and onFailure call this even when no pull-down is
        // running, such as on the first load.
        if (PtrFrame.isRefreshing())
            PtrFrame.refreshComplete();
    }


}
