/*
 * Hosts three order lists, one for each OrderListFragment.Type, in a swipeable ViewPager with a
 * TabLayout above it. initViews creates the three list fragments and titles the tabs from the
 * orderTab string array. It then passes both to TabAdapter with the child fragment manager before
 * linking the TabLayout to the pager. There is no presenter, so getMvpView and getPresenter return
 * null, and initListeners and initData do nothing.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.TabAdapter;
import com.welrivel.chengdueye.core.BaseLazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderFragment extends BaseLazyFragment {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindArray(R.array.orderTab)
    String[] orderTable;

    private FragmentPagerAdapter fAdapter;
    private List<Fragment> listFragment;
    private OrderListFragment mOrderPayFragment;
    private OrderListFragment mOrderNotPayFragment;
    private OrderListFragment mOrderLoseFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected MvpView getMvpView() {
        return null;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initViews(View self, Bundle savedInstanceState) {
        mOrderPayFragment = OrderListFragment.newInstance(OrderListFragment.Type.pay);
        mOrderNotPayFragment = OrderListFragment.newInstance(OrderListFragment.Type.notPay);
        mOrderLoseFragment = OrderListFragment.newInstance(OrderListFragment.Type.lose);

        // The order here is pay, notPay, lose, and orderTable is read by index in the same order,
        // so entries 0 to 2 title those pages. An array shorter than three throws
        // ArrayIndexOutOfBoundsException.
        listFragment = new ArrayList<>();
        listFragment.add(mOrderPayFragment);
        listFragment.add(mOrderNotPayFragment);
        listFragment.add(mOrderLoseFragment);

        // Set the three tabs

        mTabLayout.addTab(mTabLayout.newTab().setText(orderTable[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(orderTable[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(orderTable[2]));

        // Uses the child fragment manager, so this fragment holds the pages.
        fAdapter = new TabAdapter(getChildFragmentManager(), listFragment
                , Arrays.asList(orderTable));

        mViewpager.setAdapter(fAdapter);
        // With three pages, a limit of two keeps every page alive. From page 0, pages 1 and 2 both
        // stay created, so switching tabs does not rebuild a list.
        mViewpager.setOffscreenPageLimit(2);

        // Forms associations and viewPager tabs
        mTabLayout.setupWithViewPager(mViewpager);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
