/*
 * Sets up a four-page SViewPager with a tab strip, and a drawer holding the user header and a list
 * of rows built from mineOptions. MainPresenter, created in initData, receives page changes and
 * taps on the login header, and drives the screen back through the MainView methods that fill or
 * clear the header, switch tabs, toggle tab dots, open the drawer and set the status icon colour.
 * A launching intent may pick the first tab through tabKey and carry a splash link; both are read
 * on a fresh start and again in onNewIntent. Back closes the drawer first, and otherwise needs a
 * second press within EXIT_INTERVAL to leave.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.MineListRecyclerAdapter;
import com.welrivel.chengdueye.adapter.TabAdapter;
import com.welrivel.chengdueye.bean.HomeLeftMine;
import com.welrivel.chengdueye.bean.UserInfo;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.MainPresenter;
import com.welrivel.chengdueye.presenter.iview.MainView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.utils.rxjava.RxView;
import com.welrivel.chengdueye.widget.viewpager.SViewPager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import com.welrivel.chengdueye.views.fragment.CardFragment;
import com.welrivel.chengdueye.views.fragment.CollectionFragment;
import com.welrivel.chengdueye.views.fragment.CommunityFragment;
import com.welrivel.chengdueye.views.fragment.HomeFragment;
import com.welrivel.chengdueye.views.fragment.JiWaiFragment;
import com.welrivel.chengdueye.views.fragment.MsgFragment;
import com.welrivel.chengdueye.views.fragment.OrderFragment;
import com.welrivel.chengdueye.views.fragment.PartyFragment;
import com.welrivel.chengdueye.views.fragment.ServicesFragment;
import com.welrivel.chengdueye.views.fragment.SettingFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen: the tab pages (home, community, services, jiwai) and the drawer with the user
 * header and the "mine" list.
 */
public class MainActivity extends BaseAppCompatActivity implements MainView {
    /**
     * Intent extra: the tab to show.
     */
    public static final String tabKey = "MainActivity.tabKey";
    /**
     * Window in milliseconds for the second Back press; a press outside it only shows
     * str_exit_tip.
     */
    private static final long EXIT_INTERVAL = 2000;

    SimpleDraweeView imageUser;
    TextView tvName;
    LinearLayout ll_login;
    TextView tvLevel;
    TextView tv_flower_mi;
    AdvancedPagerSlidingTabStrip tabs;
    SViewPager vp_main;
    DrawerLayout drawerLayout;
    FrameLayout navigation_view;
    RecyclerView rv_mine;
    RelativeLayout mrl_login;
    /**
     * Drawer row labels. Their order sets the row order, and clicks and setMessageCount find rows
     * by these strings.
     */
    String[] mineOptions;
    int unSelectColor;
    int selectColor;
    String str_flower_mi;
    String str_exit_tip;
    /**
     * Page titles, in the same order as the fragments added in initViews.
     */
    private final String[] tabTitles = {"首页", "社区", "福利", "叽歪"};

    private MainPresenter presenter;
    /**
     * Time of the last Back press that only showed the tip; it starts at 0, so the first press
     * never exits.
     */
    private long lastBackTime;
    /**
     * One row per mineOptions entry at the same index; the adapter shows this list, so changes to
     * a row need a notify.
     */
    private final List<HomeLeftMine> mines = new ArrayList<>();
    private MineListRecyclerAdapter mineAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter getPresenter() {
        // presenter is assigned only in initData, so this is null before that runs.
        return presenter;
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        presenter = new MainPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(CommunityFragment.newInstance());
        fragments.add(ServicesFragment.newInstance());
        fragments.add(JiWaiFragment.newInstance());
        List<String> titles = Arrays.asList(tabTitles);
        vp_main.setAdapter(new TabAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 3 with four pages keeps every page alive once created, so switching tabs does
        // not rebuild them.
        vp_main.setOffscreenPageLimit(3);
        // The strip takes its tabs from the pager's adapter, so the adapter is set first.
        tabs.setViewPager(vp_main);

        for (String option : mineOptions) {
            HomeLeftMine mine = new HomeLeftMine();
            mine.optionName = option;
            // Every row gets the same placeholder icon; only optionName differs.
            mine.mipmapId = R.drawable.ph_icon;
            mines.add(mine);
        }
        rv_mine.setLayoutManager(new LinearLayoutManager(this));
        mineAdapter = new MineListRecyclerAdapter(this, mines);
        mineAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position maps back to its label through mineOptions, which lines up with
                // mines.
                openMine(mineOptions[position]);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_mine.setAdapter(mineAdapter);
        // Only on a fresh start: after recreation the pager keeps its restored page and the splash
        // link is not opened again.
        if (savedInstanceState == null) {
            // Without the extra this is 0, the first page; out-of-range values are ignored by
            // switchTab.
            switchTab(getIntent().getIntExtra(tabKey, 0));
            openSplashLink(getIntent());
        }
    }

    /**
     * The splash ad's link (extra "SPLASH_KEY", set when the ad was tapped) goes to the app's router.
     */
    private void openSplashLink(Intent intent) {
        String url = intent.getStringExtra("SPLASH_KEY");
        // A missing or empty extra does nothing.
        if (!TextUtils.isEmpty(url)) {
            ProtocolUtils.goNext(this, url);
        }
    }

    /**
     * The count of unread messages on the drawer's "消息" row (0 hides it).
     */
    private void setMessageCount(int count) {
        // mineOptions must contain "消息", since the index found here is used directly in the get
        // below.
        int row = Arrays.asList(mineOptions).indexOf("消息");
        mines.get(row).tipNum = count;
        // Only that row is redrawn, not the whole list.
        mineAdapter.notifyItemChanged(row);
    }

    /**
     * A row of the drawer's "mine" list: settings open for anyone, the other rows need a login.
     */
    private void openMine(String option) {
        SimpleListFragmentCoordinator coordinator = SimpleListFragmentCoordinator.getInstance();
        // Settings is checked before the login gate, so it opens while signed out.
        if (option.equals("设置")) {
            coordinator.showFragment(this, new SettingFragment(), option);
            return;
        }
        // When AccountUtils.isNeedLogin returns true, nothing opens.
        if (AccountUtils.isNeedLogin(this, true)) {
            return;
        }
        // A label not matched here does nothing.
        switch (option) {
            case "我的帖子":
                coordinator.showFragment(this, new CardFragment(), option);
                break;
            case "我的收藏":
                coordinator.showFragment(this, new CollectionFragment(), option);
                break;
            case "我的活动":
                coordinator.showFragment(this, new PartyFragment(), option);
                break;
            case "我的订单":
                coordinator.showFragment(this, new OrderFragment(), option);
                break;
            case "消息":
                coordinator.showFragment(this, new MsgFragment(), option);
                break;
            case "好友":
                // Friends and invitations open activities; the other rows show a new fragment
                // through the shared SimpleListFragmentCoordinator, passing the label along.
                startActivity(new Intent(this, FriendListActivity.class));
                break;
            case "邀请好友":
                InvitationActivity.come(this, false);
                break;
        }
    }

    @Override
    protected void initListeners() {
        vp_main.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The presenter decides per page what else changes, such as the status icon colour
                // or dots.
                presenter.PageChange(position);
            }
        });
        // The presenter gets a stream of header taps rather than a listener, and decides what each
        // tap does.
        presenter.OnUserViewClick(RxView.clicks(mrl_login));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike initViews, an intent without tabKey leaves the current tab alone instead of going
        // back to tab 0.
        if (intent.hasExtra(tabKey)) {
            switchTab(intent.getIntExtra(tabKey, 0));
        }
        // The splash link is checked on every new intent, with or without a tab.
        openSplashLink(intent);
    }

    @Override
    public void initUserUI() {
        UserInfo.DataBean data = AccountUtils.getUserInfo().data;
        // Without user details the header keeps whatever it shows.
        if (data == null) {
            return;
        }
        tvName.setText(data.nickname);
        tvLevel.setText(data.signature);
        // An empty count shows as "0" after the str_flower_mi label; a flower value of "12" shows
        // the label followed by 12.
        tv_flower_mi.setText(str_flower_mi + (TextUtils.isEmpty(data.flower) ? "0" : data.flower));
        // message must be empty or a decimal integer; empty counts as 0 and hides the row's count.
        setMessageCount(Integer.parseInt(TextUtils.isEmpty(data.message) ? "0" : data.message));
        // Without an avatar the previous image stays.
        if (!TextUtils.isEmpty(data.avatar)) {
            FrescoUtils.display(imageUser, data.avatar);
        }
    }

    @Override
    public void LogOut() {
        tvName.setText(R.string.str_login_text);
        tvLevel.setText("");
        tv_flower_mi.setText("");
        // The cast picks the String overload; a null URI resets the avatar.
        imageUser.setImageURI((String) null);
        // Index 3 is the fourth page, the jiwai tab, whose dot is cleared on logout.
        setDot(3, false);
        setMessageCount(0);
    }

    @Override
    public void switchTab(int id) {
        // Needs the adapter set and 0 <= id < page count; any other id, such as 4 with four pages,
        // is ignored. false switches without the scroll animation.
        if (vp_main.getAdapter() != null && id >= 0 && id < vp_main.getAdapter().getCount()) {
            vp_main.setCurrentItem(id, false);
        }
    }

    @Override
    public void setDot(int center, boolean isShow) {
        // Returns early when the adapter is not set yet or center is past the last page.
        if (vp_main.getAdapter() == null || center >= vp_main.getAdapter().getCount()) {
            return;
        }
        if (isShow) {
            tabs.showDot(center, "");
        } else {
            tabs.hide(center);
        }
    }

    @Override
    public void WhetherToOpenDrawer(boolean flag) {
        if (flag) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void setStatusIconColor(boolean isWhite) {
        // The flag is inverted: white icons mean setDarkStatusIcon(false).
        setDarkStatusIcon(!isWhite);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the press, and lastBackTime is left as it was.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (System.currentTimeMillis() - lastBackTime < EXIT_INTERVAL) {
            super.onBackPressed();
        } else {
            lastBackTime = System.currentTimeMillis();
            ToastUtil.showShort(str_exit_tip);
        }
    }
}
