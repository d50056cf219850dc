/*
 * Builds a sticker panel from a LookListBean. For each group in getData it adds one name and one
 * LookPageFragment holding that group's items, in the same order, so tab i and page i refer to the
 * same group. initview then attaches a horizontal tab list whose clicks turn the ViewPager, and a
 * page listener that moves the tab highlight, so either side keeps the other in step.
 */
package com.welrivel.chengdueye.utils.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrivel.chengdueye.adapter.LookTabAdapter;
import com.welrivel.chengdueye.adapter.TabAdapter;
import com.welrivel.chengdueye.bean.LookListBean;
import com.welrivel.chengdueye.views.fragment.LookPageFragment;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the "look" stickers panel: one grid page per sticker group in the ViewPager and one tab
 * per group in the horizontal tab list, kept in step with each other.
 */
public class LookPanelHelper {
    private final ViewPager mViewPager;
    private final RecyclerView mTabList;
    private final LookListBean mLookListBean;
    private final FragmentManager mFragmentManager;

    public LookPanelHelper(ViewPager viewPager, RecyclerView tabList, LookListBean lookListBean, FragmentManager fragmentManager) {
        mViewPager = viewPager;
        mTabList = tabList;
        mLookListBean = lookListBean;
        mFragmentManager = fragmentManager;
    }

    public void initview() {
        List<Fragment> pages = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // getData must not be null; an empty list gives no tabs and no pages.
        for (LookListBean.DataBean group : mLookListBean.getData()) {
            names.add(group.getName());
            // A new list per group, so a group whose list is null gets an empty page instead of
            // failing, and the page does not hold the bean's own list.
            ArrayList<LookListBean.DataBean.ListBean> list = new ArrayList<>();
            if (group.getList() != null) {
                list.addAll(group.getList());
            }
            pages.add(LookPageFragment.newInstance(list));
        }
        final LookTabAdapter tabAdapter = new LookTabAdapter(mTabList.getContext(), names);
        mTabList.setLayoutManager(new LinearLayoutManager(mTabList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTabList.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap only turns the pager; when the page changes, the highlight follows through
                // the page listener below.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The same names list gives the pager its titles, keeping titles and tabs aligned by
        // index.
        mViewPager.setAdapter(new TabAdapter(mFragmentManager, pages, names));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabAdapter.setSelectPosition(position);
            }
        });
    }
}
