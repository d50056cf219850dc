/*
 * Shows a discovery screen built from one FindNovelData result, split into three sections: a paged
 * banner with dot indicators and price, people and date captions; a two-column featured grid; and
 * a horizontal member strip. The presenter is created in initData and delivers results through
 * setData, or reports an error through onFailure. A successful load hides the empty view and shows
 * the pull-to-refresh frame; a failure does the reverse. Pull-to-refresh, the retry button and
 * refresh() all request data again through presenter.loadDataNext(). The banner's page listener
 * and the overscroll callbacks keep the indicators, captions and the current page's swipe menu in
 * step with paging.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.FindNovelItemAdapter;
import com.welrivel.chengdueye.adapter.FindNovelPagerAdapter;
import com.welrivel.chengdueye.adapter.FindNovelVipAdapter;
import com.welrivel.chengdueye.bean.FindNovelData;
import com.welrivel.chengdueye.core.BaseLazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.event.EventOpenDrawer;
import com.welrivel.chengdueye.presenter.FindNovelPresenter;
import com.welrivel.chengdueye.presenter.iview.FindNovelView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.views.QrcodeScanActivity;
import com.welrivel.chengdueye.widget.OverscrollViewPager;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.EmptyWrapperView;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.EmptyWrapperView.EmptyViewState;
import com.welrivel.chengdueye.widget.SwipeMenuLayout;
import com.welrivel.chengdueye.widget.guide.GuideFind_1;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Receives the overscroll edge callbacks of the banner pager through OnBannerLastListener, and the
 * presenter's results through FindNovelView.
 */
public class FindNovelFragment extends BaseLazyFragment implements FindNovelView, OverscrollViewPager.OnBannerLastListener {
    @BindView(R.id.banner)
    OverscrollViewPager banner;
    @BindView(R.id.recycler_view_test_rv)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_test_rv2)
    RecyclerView recyclerView2;
    @BindView(R.id.addimg)
    LinearLayout addimg;
    @BindView(R.id.PtrFrame)
    PtrClassicFrameLayout PtrFrame;
    @BindView(R.id.emptyView)
    EmptyWrapperView emptyView;
    @BindView(R.id.sdv_header)
    SimpleDraweeView sdv_header;
    @BindView(R.id.recycler_view_test_rv_child)
    RelativeLayout recycler_view_test_rv_child;
    @BindView(R.id.recycler_view_test_rv_child2)
    View recycler_view_test_rv_child2;
    @BindView(R.id.recycler_view_test_rv2_child)
    LinearLayout recycler_view_test_rv2_child;
    @BindView(R.id.look_more)
    RelativeLayout look_more;
    @BindView(R.id.rl_qrcodescan)
    RelativeLayout qrcodescan;
    @BindView(R.id.amountOfMoney)
    TextView amountOfMoney;
    @BindView(R.id.peopleNum)
    TextView peopleNum;
    @BindView(R.id.banner_child)
    RelativeLayout banner_child;
    @BindView(R.id.bannerTitle)
    TextView bannerTitle;//文字标题
    @BindView(R.id.banner_child2)
    View banner_child2;

    FindNovelPresenter presenter;

    /**
     * Dot indicator views, held in the same order as the activity list, so dot i belongs to banner
     * item i; onPageSelected indexes both lists with the same wrapped position.
     */
    private List<ImageView> imgList = new ArrayList<>();

    private List<FindNovelData.activityBean> activity;
    private List<FindNovelData.featuredBean> featured;
    private List<FindNovelData.memberBean> member;
    private FindNovelItemAdapter findNovelItemAdapter;
    private FindNovelPagerAdapter findNovelPagerAdapter;
    private FindNovelVipAdapter findNovelVipAdapter;
    private GridLayoutManager layoutManager;
    private LinearLayoutManager layoutManager2;
    /**
     * Banner position whose dot is currently focused; onPageSelected reads it to unfocus the
     * previous dot before focusing the new one.
     */
    private int lastPosition = 0;
    private List<String> titles, mMoney, mPeople;
    private List imageUrls;
    private View headerView;
    /**
     * Delay in milliseconds between a pull-to-refresh gesture starting and the data request being
     * sent, read from an integer resource.
     */
    protected
    @BindInt(R.integer.refresh_delay)
    int refresh_delay;
    private CompositeSubscription mCompositeSubscription;
    private boolean isFirst = true;


    @Override
    public void setData(FindNovelData serviceData) {
        // Any data reaching this point, even empty, first swaps the loading or error view for the
        // content frame; the all-empty case below switches it back through onFailure.
        emptyView.setState(EmptyViewState.hide);
        PtrFrame.setVisibility(View.VISIBLE);
        isFirst = false;
        featured = serviceData.featured;
        activity = serviceData.activity;
        member = serviceData.member;
        // Null sections are replaced with empty lists, so the size checks below and the adapters
        // never see null.
        if (featured == null) {
            featured = new ArrayList<FindNovelData.featuredBean>();
        }
        if (activity == null) {
            activity = new ArrayList<FindNovelData.activityBean>();
        }
        if (member == null) {
            member = new ArrayList<FindNovelData.memberBean>();
        }
        // Only when all three sections are empty is the result treated as a failure, which shows
        // the error view with its retry button.
        if (featured.size() <= 0 && activity.size() <= 0 && member.size() <= 0) {
            onFailure(null);
        } else {
            //加载顶部1 , 这里的顶部一定是一个会动的
            if (activity != null) {
                // The indicator dots are rebuilt from scratch on every load, so old dots are
                // cleared and focus goes back to position 0, which matches the dot focused in the
                // loop below.
                imgList.clear();
                lastPosition = 0;
                addimg.removeAllViews();
                if (activity.size() <= 0) {
                    banner.setVisibility(View.GONE);
                    banner_child.setVisibility(View.GONE);
                    banner_child2.setVisibility(View.GONE);
                } else {
                    findNovelPagerAdapter = new FindNovelPagerAdapter(getActivity(), activity);
                    banner.getOverscrollView().setAdapter(findNovelPagerAdapter);
                    banner.getOverscrollView().setPageMargin(0);
                    banner.getOverscrollView().setPageMarginDrawable(android.R.color.white);
                    findNovelPagerAdapter.notifyDataSetChanged();
                    // Each dot is 7dp square and vertically centred, with a 5dp left gap on every
                    // dot except the first; for 3 items the strip is 3×7 + 2×5 = 31dp wide.
                    for (int i = 0; i < activity.size(); i++) {
                        ImageView imageView = new ImageView(getActivity());
                        if (i == 0) {
                            imageView.setImageResource(R.drawable.dot_focused);
                        } else {
                            imageView.setImageResource(R.drawable.dot_normal);
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dip2px(getActivity(), 7), CommonUtils.dip2px(getActivity(), 7));
                        if (i != 0) {
                            params.leftMargin = CommonUtils.dip2px(getActivity(), 5);
                        }
                        params.gravity = Gravity.CENTER_VERTICAL;
                        imageView.setLayoutParams(params);
                        imgList.add(imageView);
                        addimg.addView(imageView);
                    }
                    //这里要做处理  金额不能为空 不能为0   人数不能为空不能为0    日期只不能为空
                    String money = activity.get(0).getPrice();
                    String num = activity.get(0).getPeople_number();
                    String date = activity.get(0).getStart_date();
                    // Price is hidden when empty or exactly "0", so a value of "0.0" would still
                    // be shown.
                    if (TextUtils.isEmpty(money)) {
                        amountOfMoney.setVisibility(View.GONE);
                    } else if (money.equals("0")) {
                        amountOfMoney.setVisibility(View.GONE);
                    } else {
                        amountOfMoney.setText(money);
                        amountOfMoney.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(num)) {
                        peopleNum.setVisibility(View.GONE);
                    } else if (num.equals("0")) {
                        peopleNum.setVisibility(View.GONE);
                    } else {
                        peopleNum.setText(num);
                        peopleNum.setVisibility(View.VISIBLE);
                    }
                    // Unlike price and people, the date is hidden only when empty, so "0" is
                    // displayed as text.
                    if (TextUtils.isEmpty(date)) {
                        bannerTitle.setVisibility(View.GONE);
                    } else {
                        bannerTitle.setText(date);
                        bannerTitle.setVisibility(View.VISIBLE);
                    }
                    banner.setVisibility(View.VISIBLE);
                    banner_child.setVisibility(View.VISIBLE);
                    banner_child2.setVisibility(View.VISIBLE);
                }
            } else {
                imgList.clear();
                addimg.removeAllViews();
                banner.setVisibility(View.GONE);
                banner_child.setVisibility(View.GONE);
                banner_child2.setVisibility(View.GONE);
            }
            //加载自荐2
            if (featured != null) {
                // Removing the child views before setting a new adapter keeps rows from the
                // previous load from staying on screen.
                recyclerView.removeAllViews();
                if (featured.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    recycler_view_test_rv_child.setVisibility(View.GONE);
                    recycler_view_test_rv_child2.setVisibility(View.GONE);
                } else {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setSmoothScrollbarEnabled(true);
                    linearLayoutManager.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    findNovelItemAdapter = new FindNovelItemAdapter(featured, getActivity());
                    // The two-column grid manager set here is the one in effect for the featured
                    // list; it replaces the linear manager set a few lines above.
                    LinearLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(findNovelItemAdapter);
                    findNovelItemAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                    recycler_view_test_rv_child.setVisibility(View.VISIBLE);
                    recycler_view_test_rv_child2.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView.removeAllViews();
                recyclerView.setVisibility(View.GONE);
                recycler_view_test_rv_child.setVisibility(View.GONE);
                recycler_view_test_rv_child2.setVisibility(View.GONE);
            }
            //加载会员3
            FindNovelData.memberBean memberBean = new FindNovelData.memberBean();
            memberBean.setType(1);
            member.add(member.size(), memberBean);
            if (member != null) {
                recyclerView2.removeAllViews();
                if (member.size() <= 0) {
                    recyclerView2.setVisibility(View.GONE);
                    recycler_view_test_rv2_child.setVisibility(View.GONE);
                } else {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setSmoothScrollbarEnabled(true);
                    linearLayoutManager.setAutoMeasureEnabled(true);
                    recyclerView2.setLayoutManager(linearLayoutManager);
                    recyclerView2.setHasFixedSize(true);
                    recyclerView2.setNestedScrollingEnabled(false);
                    findNovelVipAdapter = new FindNovelVipAdapter(member, getActivity());
                    // Member items scroll horizontally in one row, unlike the grid of featured
                    // items.
                    layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView2.setLayoutManager(layoutManager2);
                    recyclerView2.setAdapter(findNovelVipAdapter);
                    findNovelVipAdapter.notifyDataSetChanged();
                    recyclerView2.setVisibility(View.VISIBLE);
                    recycler_view_test_rv2_child.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView2.removeAllViews();
                recyclerView2.setVisibility(View.GONE);
                recycler_view_test_rv2_child.setVisibility(View.GONE);
            }
            // Ends the pull-to-refresh animation only if one is running, so a first load that was
            // not started by a pull does not touch the header.
            refreshComplete();
            //出现引导图
            new GuideFind_1(getActivity())
                    .setTargetVersion()
                    .setNextView(recyclerView)
                    .ShowFinds(banner);
        }
    }

    @Override
    public void showUserImage(String imageUrl) {
        FrescoUtils.display(sdv_header, imageUrl);
    }

    @Override
    public void refresh() {
        // Starts the refresh header animation and immediately asks the presenter for data, without
        // the refresh_delay used by a pull gesture.
        PtrFrame.autoRefresh();
        presenter.loadDataNext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_novel;
    }

    @Override
    protected MvpView getMvpView() {
        return null;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns null until initData has created the presenter.
        return presenter;
    }

    @Override
    protected void initViews(View self, Bundle savedInstanceState) {
        if (AccountUtils.isLogin()) {
            // The avatar is shown only for a logged-in user; otherwise the header keeps whatever
            // placeholder the layout gives it.
            FrescoUtils.display(sdv_header, AccountUtils.getUserInfo().data.avatar);
        }
        // Stops horizontal swipes on the banner from being taken as a pull-down refresh.
        PtrFrame.disableWhenHorizontalMove(true);
        CommonUtils.setHeader(PtrFrame);
        // Until the first result arrives the content frame stays hidden and the empty view shows
        // its loading state.
        PtrFrame.setVisibility(View.GONE);
        emptyView.setState(EmptyViewState.loading);
        mCompositeSubscription = new CompositeSubscription();
        int width = CommonUtils.getWindowWidth(getActivity());
        // The banner is as tall as half the window width, a 2:1 box; on a 1080px-wide window it is
        // 540px high.
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 2);
        banner.setLayoutParams(margin);
        // On Lollipop and later the member strip gets 3dp side margins; on older versions it keeps
        // its layout parameters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = CommonUtils.dip2px(getActivity(), 3);
            params.rightMargin = CommonUtils.dip2px(getActivity(), 3);
            recyclerView2.setLayoutParams(params);
        }
    }

    @Override
    protected void initListeners() {
        // Tapping the avatar posts an EventOpenDrawer(true) on the shared RxBus instead of
        // handling the drawer here.
        sdv_header.setOnClickListener(view -> RxBus.getDefault().post(new EventOpenDrawer(true)));
        banner.setOnBannerLastListener(this);
        PtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request is posted with a refresh_delay millisecond delay, so the header is
                // shown at least that long before setData or onFailure can end it.
                frame.postDelayed(() -> presenter.loadDataNext(), refresh_delay);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is only allowed when the content cannot scroll further up, the library's
                // default test.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Retry switches the error view back to loading before asking for data, so repeated taps
        // show progress rather than the old error.
        emptyView.onRetry(view -> {
            emptyView.setState(EmptyViewState.loading);
            presenter.loadDataNext();
        });
        look_more.setOnClickListener(view -> {
            UMengStatUtils.onEvent("community_column");
            SimpleListFragmentCoordinator.getInstance().showFragment(getActivity(), new ColumnFragment(), "专栏");
        });
        qrcodescan.setOnClickListener(view -> {
            // Fast repeated taps are ignored so the scan screen is not started twice.
            if (!ClickUtils.isFastClick()) {
                getActivity().startActivity(new Intent(getActivity(), QrcodeScanActivity.class));
                UMengStatUtils.onEvent("serve_scan");
            }
        });
        banner.getOverscrollView().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guard against pages being reported before any banner data exists, or after an
                // empty load.
                if (activity != null && activity.size() > 0) {
                    // Positions are wrapped into 0..size-1 by adding size and taking the
                    // remainder; with 3 items, position 4 gives (3+4)%3 = 1 and position 0 gives
                    // 0.
                    imgList.get((lastPosition + activity.size()) % activity.size()).setImageResource(R.drawable.dot_normal);
                    imgList.get((activity.size() + position) % activity.size()).setImageResource(R.drawable.dot_focused);
                    //更改标题和金额和人数！！！
                    String money = activity.get((activity.size() + position) % activity.size()).getPrice();
                    String num = activity.get((activity.size() + position) % activity.size()).getPeople_number();
                    String date = activity.get((activity.size() + position) % activity.size()).getStart_date();
                    //这里要做处理  金额不能为空 不能为0   人数不能为空不能为0    日期只不能为空
                    if (TextUtils.isEmpty(money)) {
                        amountOfMoney.setVisibility(View.GONE);
                    } else if (money.equals("0")) {
                        amountOfMoney.setVisibility(View.GONE);
                    } else {
                        amountOfMoney.setText(money);
                        amountOfMoney.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(num)) {
                        peopleNum.setVisibility(View.GONE);
                    } else if (num.equals("0")) {
                        peopleNum.setVisibility(View.GONE);
                    } else {
                        peopleNum.setText(num);
                        peopleNum.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(date)) {
                        bannerTitle.setVisibility(View.GONE);
                    } else {
                        bannerTitle.setText(date);
                        bannerTitle.setVisibility(View.VISIBLE);
                    }
                    // The raw position is stored; it is wrapped again when read on the next page
                    // change.
                    lastPosition = position;
                    if ((position == 0 ? activity.size() : position) > activity.size()) {
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // Creates the presenter and attaches this fragment as its view; refresh, retry and the
        // pull handler all dereference presenter, so they rely on this having run.
        presenter = new FindNovelPresenter();
        presenter.attachView(this);
        titles = new ArrayList<>();
        imageUrls = new ArrayList<>();
        mMoney = new ArrayList<>();
        mPeople = new ArrayList<>();
    }

    public static FindNovelFragment newInstance() {
        return new FindNovelFragment();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    /**
     * Safe to call whether or not a refresh is running: refreshComplete is only sent to the frame
     * while it is refreshing.
     */
    public void refreshComplete() {
        if (PtrFrame.isRefreshing()) {
            PtrFrame.refreshComplete();
        }
    }

    @Override
    public void onFailure(Throwable e) {
        refreshComplete();
        PtrFrame.setVisibility(View.GONE);
        emptyView.setState(EmptyViewState.error);
    }

    @Override
    public void onBannerFirst(ViewPager v) {
        if (v != null) {
            final int index = v.getCurrentItem();
            final SwipeMenuLayout view = (SwipeMenuLayout) v.findViewById(index);
            if (view != null) {
                view.smoothClose();
            }
        }
    }

    @Override
    public void onBannerLast(ViewPager v) {
        if (v != null) {
            final int index = v.getCurrentItem();
            final SwipeMenuLayout view = (SwipeMenuLayout) v.findViewById(index);
            if (view != null) {
                view.smoothExpand();
            }
        }
    }

    @Override
    public void onBannerIng(ViewPager v) {
        if (v != null) {
            final int index = v.getCurrentItem();
            final SwipeMenuLayout view = (SwipeMenuLayout) v.findViewById(index);
            if (view != null) {
                view.quickClose();
            }
        }
    }
}
