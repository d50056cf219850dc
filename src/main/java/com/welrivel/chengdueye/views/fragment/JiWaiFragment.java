/*
 * Hosts three swipeable list pages (all, mine, near) under a tab strip, with the logged-in user's
 * avatar at the top and a button that opens the send screen. initViews builds the three
 * JiWaiListFragment instances and hands them, with the tab titles, to a TabAdapter on the child
 * fragment manager. It then links the pager to the tabs. initListeners reports each page change
 * and each send tap to UMeng analytics, and turns an avatar tap into an EventOpenDrawer posted on
 * RxBus. The presenter is created in initData and can push a new avatar through showUserImage.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindArray;
import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.TabAdapter;
import com.welrivel.chengdueye.core.BaseLazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.event.EventOpenDrawer;
import com.welrivel.chengdueye.presenter.JiwaiPresenter;
import com.welrivel.chengdueye.presenter.iview.JiWaiView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.views.ActivitySendJiwai;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiWaiFragment extends BaseLazyFragment implements JiWaiView{
    @BindView(R.id.user_image)
    SimpleDraweeView userImage;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.send_jiwai)
    RelativeLayout mSendJiwai;
    @BindArray(R.array.JiWaiTab)
    String[] JiWaiTab;

    /**
     * The list order sets the page positions: index 0 is all, 1 is mine and 2 is near. The
     * analytics switch in onPageSelected relies on this order.
     */
    private List<Fragment> listFragment; // Tab页面列表
    private FragmentPagerAdapter fAdapter;
    private JiWaiListFragment jiWaiMineFragment;
    private JiWaiListFragment jiwaiAllFragment;
    private JiWaiListFragment jiWaiNearFragment;
    /**
     * Null until initData runs, so getPresenter returns null before that.
     */
    private JiwaiPresenter mJiwaiPresenter;

    public static JiWaiFragment newInstance() {
        return new JiWaiFragment();
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mJiwaiPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jiwai;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Without a login, no avatar is loaded here.
        if (AccountUtils.isLogin()) {
            FrescoUtils.display(userImage, AccountUtils.getUserInfo().data.avatar);
        }

        jiWaiMineFragment = JiWaiListFragment.newInstance(JiWaiListFragment.FRAGMENT_MINE,null);
        jiwaiAllFragment = JiWaiListFragment.newInstance(JiWaiListFragment.FRAGMENT_ALL,null);
        jiWaiNearFragment = JiWaiListFragment.newInstance(JiWaiListFragment.FRAGMENT_NEAR,null);

        listFragment = new ArrayList<>();
        listFragment.add(jiwaiAllFragment);
        listFragment.add(jiWaiMineFragment);
        listFragment.add(jiWaiNearFragment);

        // Reads the first three titles, so the JiWaiTab array must hold at least three entries or
        // this throws ArrayIndexOutOfBoundsException.
        tabLayout.addTab(tabLayout.newTab().setText(JiWaiTab[0]));
        tabLayout.addTab(tabLayout.newTab().setText(JiWaiTab[1]));
        tabLayout.addTab(tabLayout.newTab().setText(JiWaiTab[2]));

        // The child fragment manager keeps the pages tied to this fragment's lifecycle rather than
        // the activity's.
        fAdapter = new TabAdapter(getChildFragmentManager(), listFragment, Arrays.asList(JiWaiTab));
        viewPager.setAdapter(fAdapter);
        // A limit of 2 on each side of the current page covers both other pages, so all three list
        // fragments stay created while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        //加载默认显示，所以先记录一次
        Map<String, String> eventMap = new HashMap<>();
        // Same filterName payload as case 0 in onPageSelected, so the default page is counted like
        // a selected one.
        eventMap.put("filterName", "全部");
        UMengStatUtils.onEventWithData("shot_plate", eventMap);
    }

    @Override
    protected void initListeners() {
        // The drawer is not opened here. An EventOpenDrawer(true) is posted, and whoever
        // subscribes on RxBus acts on it.
        userImage.setOnClickListener(v -> {
            RxBus.getDefault().post(new EventOpenDrawer(true));
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
             @Override
             public void onPageScrolled(int i, float v, int i1) {
             }

             @Override
             public void onPageSelected(int i) {
                 // Positions outside 0 to 2 match no case and send no event.
                 Map<String, String> eventMap = null;
                 switch (i) {
                     case 0://全部
                         eventMap = new HashMap<>();
                         eventMap.put("filterName", "全部");
                         UMengStatUtils.onEventWithData("shot_plate", eventMap);
                         break;
                     case 1://我的
                         eventMap = new HashMap<>();
                         eventMap.put("filterName", "我的");
                         UMengStatUtils.onEventWithData("shot_plate", eventMap);
                         break;
                     case 2://附近
                         eventMap = new HashMap<>();
                         eventMap.put("filterName", "附近");
                         UMengStatUtils.onEventWithData("shot_plate", eventMap);
                         break;
                 }

             }

             @Override
             public void onPageScrollStateChanged(int i) {

             }
         });

        mSendJiwai.setOnClickListener(v -> {
            //记录打开次数
            startActivity(new Intent(getContext(), ActivitySendJiwai.class));
            UMengStatUtils.onEvent("shot_issue");
        });
    }

    @Override
    protected void initData() {
        mJiwaiPresenter = new JiwaiPresenter();
    }



    @Override
    public void showUserImage(String path) {
        // Lets the presenter replace the avatar at any time, while initViews loads it only when a
        // user is already logged in.
        FrescoUtils.display(userImage,path);
    }
}
