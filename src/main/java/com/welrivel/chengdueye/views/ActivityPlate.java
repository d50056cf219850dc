/*
 * Shows one forum board: a toolbar with the board title, an optional horizontal strip of sub-forum
 * entries, three tabbed list pages in a ViewPager, and a loading/reload overlay over them. A
 * PlatePresenter drives the screen through the PlateView callbacks. isShowLoad and isShowReload
 * switch the overlay, showTitle sets the heading, and showView builds the strip and pages from
 * PlateData, or collapses the strip through hideTitle. The presenter holds the current forum id.
 * Tapping a strip entry changes that id and pushes it to every page.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.PlateTitleAdapter;
import com.welrivel.chengdueye.adapter.TabAdapter;
import com.welrivel.chengdueye.bean.PlateData;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.PlatePresenter;
import com.welrivel.chengdueye.presenter.iview.PlateView;
import com.welrivel.chengdueye.utils.SwipeBackHelperUtils;
import com.welrivel.chengdueye.views.fragment.PlateListFragment;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityPlate extends BaseAppCompatActivity implements PlateView {

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mSpinKitView;
    @BindView(R.id.reload_layout)
    RelativeLayout mReloadLayout;
    @BindView(R.id.loadLayout)
    RelativeLayout mLoadLayout;
    @BindView(R.id.plate_viewpager)
    ViewPager mPlateViewpager;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.list_divider)
    View mListDivider;
    @BindView(R.id.titile_layout)
    LinearLayout mTitileLayout;

    /**
     * Pages in tab order. This is null until showView runs, and the strip's click handler reads
     * it.
     */
    private List<Fragment> listFragment;
    private List<String> strings;
    private FragmentPagerAdapter fAdapter;
    private PlateTitleAdapter mPlateTitleAdapter;
    /**
     * Index of the strip entry currently marked selected. -1 means no entry has been tapped yet.
     */
    private int lastPos = -1;
    private PlatePresenter mPlatePresenter;
    @BindView(R.id.plate_title_list)
    RecyclerView mPlateTitleList;

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SwipeBackHelperUtils.EnableSwipeTabActivity(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns null until initData has created the presenter.
        return mPlatePresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plate;
    }

    @Override
    protected void initToolbar(Bundle bundle) {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListeners() {
        // The edit icon only forwards the tap. The presenter decides what editing means.
        mIvEdit.setOnClickListener(v -> {
            mPlatePresenter.onEditClick();
        });
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        mReloadLayout.setOnClickListener(v -> {
        });
        // This listener replaces any click listener set on the reload area before it.
        mReloadLayout.setOnClickListener(v -> {
            mPlatePresenter.onReloadClick();
        });
    }

    @Override
    protected void initData() {
        mPlatePresenter = new PlatePresenter();
    }

    @Override
    public void isShowLoad(boolean isShow) {
        // The spinner and the reload area share the mLoadLayout container, so showing one hides
        // the other. Hiding closes the whole overlay, whichever child was shown.
        if (isShow) {
            mLoadLayout.setVisibility(View.VISIBLE);
            mReloadLayout.setVisibility(View.GONE);
            mSpinKitView.setVisibility(View.VISIBLE);
        } else {
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void isShowReload(boolean isShow) {
        if (isShow) {
            mLoadLayout.setVisibility(View.VISIBLE);
            mReloadLayout.setVisibility(View.VISIBLE);
            mSpinKitView.setVisibility(View.GONE);
        } else {
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitle(String name) {
        mTextTitle.setText(name);
    }

    @Override
    public void showView(PlateData plateData) {
        // The strip is built only for a non-null, non-empty forum list. Otherwise it is collapsed.
        if (plateData.getInfo().getForum() != null && plateData.getInfo().getForum().size() > 0) {
            mPlateTitleAdapter = new PlateTitleAdapter(getContext(), plateData.getInfo().getForum());
            // HORIZONTAL without reverse lays the entries out left to right in list order.
            mPlateTitleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mPlateTitleList.setAdapter(mPlateTitleAdapter);

            mPlateTitleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    Map<String, String> enentMap = new HashMap<>();
                    enentMap.put("name", plateData.getInfo().getForum().get(position).getName());
                    mPlatePresenter.setFid(plateData.getInfo().getForum().get(position).getFid());
                    // Only one entry is selected at a time. For example, with lastPos 0 and a tap
                    // on entry 2, entry 0 is cleared, entry 2 is set, lastPos becomes 2, and the
                    // whole strip redraws.
                    if (lastPos != -1) {
                        plateData.getInfo().getForum().get(lastPos).setSelect(false);
                    }
                    plateData.getInfo().getForum().get(position).setSelect(true);
                    lastPos = position;
                    mPlateTitleAdapter.notifyDataSetChanged();
                    // Every page gets the newly set fid so that all three tabs show the same
                    // sub-forum.
                    for (int i = 0; i < listFragment.size(); i++) {
                        ((PlateListFragment) listFragment.get(i)).updateView(mPlatePresenter.getFid());
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
        } else {
            hideTitle();
        }

        // Each page takes the presenter's current fid, plus a type argument that pairs it with the
        // tab of the same index.
        listFragment = new ArrayList<>();
        listFragment.add(PlateListFragment.newInstance(mPlatePresenter.getFid(), "1"));
        listFragment.add(PlateListFragment.newInstance(mPlatePresenter.getFid(), "2"));
        listFragment.add(PlateListFragment.newInstance(mPlatePresenter.getFid(), "3"));

        strings = new ArrayList<>();
        strings.add("最新回复");
        strings.add("最新发布");
        strings.add("本版热帖");
        mTabLayout.addTab(mTabLayout.newTab().setText(strings.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(strings.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(strings.get(2)));
        //为FragmentPagerAdapter设置数据源
        fAdapter = new TabAdapter(getSupportFragmentManager(), listFragment, strings);
        //viewpager加载adapter
        mPlateViewpager.setAdapter(fAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so no page is
        // destroyed while the user switches tabs.
        mPlateViewpager.setOffscreenPageLimit(2);
        //TabLayout 和 viewpager 关联
        mTabLayout.setupWithViewPager(mPlateViewpager);
    }

    @Override
    public void hideTitle() {
        // Besides hiding the strip and its divider, the margins and padding of the title container
        // are zeroed so no empty gap remains.
        mPlateTitleList.setVisibility(View.GONE);
        mListDivider.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitileLayout.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        mTitileLayout.setPadding(0, 0, 0, 0);
    }
}
