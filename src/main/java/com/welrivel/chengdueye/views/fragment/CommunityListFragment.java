/*
 * Shows the forum home: a thread list under a header of board shortcuts, feature entries, an
 * expandable "more" panel and an auto-scrolling ticker of activity titles. The presenter is
 * created in initData and supplies BBSIndexData; setData rebuilds the whole adapter chain and
 * header on every call, while setNextPageData only refreshes the ticker and paging state. The list
 * adapter is nested three deep: a multi-type thread adapter inside a header wrapper inside a
 * load-more wrapper, which is what the RecyclerView and the base class see. The divider and ticker
 * fields outlive a single setData call, so each rebuild first removes or stops the previous ones.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.BbsNoImageItemDelagate;
import com.welrivel.chengdueye.adapter.BbsOneImageItemDelagate;
import com.welrivel.chengdueye.adapter.BbsThreeImagesItemDelagate;
import com.welrivel.chengdueye.bean.BBSIndexData;
import com.welrivel.chengdueye.callbacks.SimpleListTitleClickListener;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.CommunityListPresenter;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.PlatePresenter;
import com.welrivel.chengdueye.presenter.iview.CommunityListView;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.ActivityPlate;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 论坛首页
 */

public class CommunityListFragment extends BaseListFragment implements CommunityListView, SimpleListTitleClickListener {

    /**
     * Created in initData and handed to the base class both as the list presenter and as the MVP
     * presenter; it is null before initData, and checkCanRefresh and onBLClick dereference it.
     */
    private CommunityListPresenter presenter;
    /**
     * Outermost adapter, null until setData runs; each setData replaces it, and the base class
     * reads it through getLoadMoreWrapper.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private MultiItemTypeAdapter mMultiItemTypeAdapter;
    /**
     * Kept across calls so the previous ticker can be stopped when setData inflates a new header,
     * and again in onDestroy.
     */
    private VerticalTextview verticalTextview;
    /**
     * Kept so the next setData can remove it; without that, each refresh would stack another
     * divider on the RecyclerView.
     */
    private RecyclerView.ItemDecoration mDivider;

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        super.initViews(v, savedInstanceState);
    }

    @Override
    protected void initData() {
        presenter = new CommunityListPresenter();
    }

    @Override
    public boolean checkCanRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // Pull-to-refresh starts only if the presenter currently allows swiping and the content is
        // scrolled to its top, as PtrDefaultHandler checks.
        return presenter.isSwipe() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        return presenter;
    }

    @Override
    protected LoadMoreWrapper getLoadMoreWrapper() {
        return mLoadMoreWrapper;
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
    protected void initListeners() {

    }

    /**
     * Called for the first page or a refresh; it replaces the adapter, divider, header and ticker
     * rather than updating them.
     */
    @Override
    public void setData(BBSIndexData bbsIndexData) {
        // The adapter is backed directly by the threads list in the response, and each post is
        // drawn by whichever of the three delegates below takes it.
        mMultiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), bbsIndexData.info.threads.list);
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsNoImageItemDelagate());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsOneImageItemDelagate());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsThreeImagesItemDelagate());
        mMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The header added further down occupies position 0, so the click position is
                // shifted by one: a tap at position 3 opens list index 2. The same item's link and
                // name are then logged under the community_threads event.
                ProtocolUtils.goNext(getContext(), bbsIndexData.info.threads.list.get(position - 1).link);
                String id="community_threads";
                Map<String,String> eventMap=new HashMap<>();
                eventMap.put("link",bbsIndexData.info.threads.list.get(position - 1).link);
                eventMap.put("title",bbsIndexData.info.threads.list.get(position - 1).getName());
                UMengStatUtils.onEventWithData(id,eventMap);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Drops the divider left by an earlier setData before adding a fresh one.
        if (mDivider != null) {
            recyclerView.removeItemDecoration(mDivider);
        }
        mDivider = DividerItemDecoration.get1pxDividerV(getActivity());
        recyclerView.addItemDecoration(mDivider);
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mMultiItemTypeAdapter);
        // The header is inflated without a parent, because the header wrapper attaches it later.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bbs_index_header, null);
        LinearLayout linearLMZT = (LinearLayout) view.findViewById(R.id.bbs_lmzt);
        // Each board shortcut reads its board id from the view's tag as a String and passes it as
        // the fid, together with a fixed display name.
        linearLMZT.setOnClickListener(v -> {
            String tag = (String) linearLMZT.getTag();
            openPlate(tag, "龙门杂谈");
        });
        LinearLayout linearZYH = (LinearLayout) view.findViewById(R.id.bbs_zyh);
        linearZYH.setOnClickListener(v -> {
            String tag = (String) linearZYH.getTag();
            openPlate(tag, "装友会");
        });
        LinearLayout linearHCZ = (LinearLayout) view.findViewById(R.id.bbs_hcz);
        linearHCZ.setOnClickListener(v -> {
            String tag = (String) linearHCZ.getTag();
            openPlate(tag, "成都美食");
        });
        LinearLayout linearALY = (LinearLayout) view.findViewById(R.id.bbs_aly);
        linearALY.setOnClickListener(v -> {
            String tag = (String) linearALY.getTag();
            openPlate(tag, "爱旅游");
        });
        LinearLayout linearMYJY = (LinearLayout) view.findViewById(R.id.bbs_myjy);
        linearMYJY.setOnClickListener(v -> {
            String tag = (String) linearMYJY.getTag();
            openPlate(tag, "母婴教育");
        });
        LinearLayout linearTHLJ = (LinearLayout) view.findViewById(R.id.bbs_thlj);
        linearTHLJ.setOnClickListener(v -> {
            String tag = (String) linearTHLJ.getTag();
            openPlate(tag, "谈婚论嫁");
        });
        LinearLayout linearSSGW = (LinearLayout) view.findViewById(R.id.bbs_ssgw);
        linearSSGW.setOnClickListener(v -> {
            String tag = (String) linearSSGW.getTag();
            openPlate(tag, "时尚购物");
        });
        LinearLayout linearCYH = (LinearLayout) view.findViewById(R.id.bbs_cyh);
        linearCYH.setOnClickListener(v -> {
            String tag = (String) linearCYH.getTag();
            openPlate(tag, "车友会");
        });
        LinearLayout linearTZSC = (LinearLayout) view.findViewById(R.id.bbs_tzsc);
        linearTZSC.setOnClickListener(v -> {
            String tag = (String) linearTZSC.getTag();
            openPlate(tag, "跳蚤市场");
        });
        // This is the toggle for the expandable panel; its listener is set further down.
        LinearLayout linearMore = (LinearLayout) view.findViewById(R.id.bbs_more);
        LinearLayout linearFGJ = (LinearLayout) view.findViewById(R.id.bbs_fgj);
        linearFGJ.setOnClickListener(v -> {
            String tag = (String) linearFGJ.getTag();
            openPlate(tag, "房管家");
        });
        LinearLayout linearJKLR = (LinearLayout) view.findViewById(R.id.bbs_jklr);
        linearJKLR.setOnClickListener(v -> {
            String tag = (String) linearJKLR.getTag();
            openPlate(tag, "健康丽人");
        });
        LinearLayout linearCDXQ = (LinearLayout) view.findViewById(R.id.bbs_cdxq);
        linearCDXQ.setOnClickListener(v -> {
            String tag = (String) linearCDXQ.getTag();
            openPlate(tag, "成都相亲");
        });
        LinearLayout linearTCSH = (LinearLayout) view.findViewById(R.id.bbs_tcsh);
        linearTCSH.setOnClickListener(v -> {
            String tag = (String) linearTCSH.getTag();
            openPlate(tag, "同城生活");
        });
        LinearLayout linearCS = (LinearLayout) view.findViewById(R.id.app_city_things);
        linearCS.setOnClickListener(v -> {
            String tag = (String) linearCS.getTag();
            openPlate(tag, "城事");
        });
        LinearLayout linearZL = (LinearLayout) view.findViewById(R.id.bbs_zl);
        LinearLayout linearBL = (LinearLayout) view.findViewById(R.id.bbs_bl);
        LinearLayout linearFL = (LinearLayout) view.findViewById(R.id.bbs_fl);
        LinearLayout linearMoreLayout = (LinearLayout) view.findViewById(R.id.bbs_more_layout);
        FrameLayout layout = (FrameLayout) view.findViewById(R.id.bbs_hd);

        RelativeLayout frHD = (RelativeLayout) view.findViewById(R.id.fl_fr);
        TextView textMore = (TextView) view.findViewById(R.id.bbs_text_more);
        // The old ticker is stopped before the field is pointed at the new header's view;
        // otherwise it would keep scrolling off screen.
        if (verticalTextview != null) {
            verticalTextview.stopAutoScroll();
        }
        verticalTextview = (VerticalTextview) view.findViewById(R.id.scrollText);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.bbs_more_image);
        // Feature entries open a list fragment through the shared coordinator with a fixed title
        // and log their own event; the exposure entry is handled by the presenter instead.
        frHD.setOnClickListener(v -> {
            SimpleListFragmentCoordinator.getInstance().showFragment(getContext(), new ActivityEnterNameListFragment(), "活动");
            UMengStatUtils.onEvent("community_activity");
        });
        linearFL.setOnClickListener(v -> {
            //限时秒杀
            SimpleListFragmentCoordinator.getInstance().showFragment(getContext(), new MiaoShaListFragment(), "会员专享");
            UMengStatUtils.onEvent("community_seckill");
        });
        linearBL.setOnClickListener(v -> {
            presenter.onBLClick();
            UMengStatUtils.onEvent("community_revelation");
        });

        linearZL.setOnClickListener(v -> {
            UMengStatUtils.onEvent("community_column");
            SimpleListFragmentCoordinator.getInstance().showFragment(getContext(), new ColumnFragment(), "专栏");
        });
        // icons for the expand/collapse toggle, referenced by resource id
        String uriShowMore = "res://" + getContext().getPackageName() + "/" + R.mipmap.ic_show_more;
        String uriHide = "res://" + getContext().getPackageName() + "/" + R.mipmap.ic_collapse;
        // The panel's state lives only in the label text: "更多" means collapsed, so a tap shows the
        // panel, relabels it "收起" and swaps in the collapse icon; any other text collapses it
        // again.
        linearMore.setOnClickListener(v -> {
                    if (textMore.getText().equals("更多")) {
                        linearMoreLayout.setVisibility(View.VISIBLE);
                        textMore.setText("收起");
                        FrescoUtils.display(simpleDraweeView, uriHide);
                    } else {
                        linearMoreLayout.setVisibility(View.GONE);
                        textMore.setText("更多");
                        FrescoUtils.display(simpleDraweeView, uriShowMore);
                    }
                }
        );
        // The ticker lists activity titles in response order; with no activities it gets an empty
        // list instead.
        if (bbsIndexData.info.activity.size() > 0) {
            ArrayList<String> list = new ArrayList<>();
            for (BBSIndexData.InfoBean.ActivityBean bean :
                    bbsIndexData.info.activity) {
                list.add(bean.title);
            }
            verticalTextview.setTextList(list);
        } else {
            verticalTextview.setTextList(new ArrayList<String>());
        }
        verticalTextview.setText(14, 5, getResources().getColor(R.color.text_primary_dark));
        // Each title stays for 5000 ms and the change animation takes 300 ms.
        verticalTextview.setTextStillTime(5000);
        verticalTextview.setAnimTime(300);
        verticalTextview.startAutoScroll();
        // The header must be added before the load-more wrapper is built around the header
        // wrapper, so the header sits above the threads and the load-more footer comes last.
        headerAndFooterWrapper.addHeaderView(view);
        mLoadMoreWrapper = new LoadMoreWrapper(headerAndFooterWrapper);
        initLoadMoreWrapper();
        // Sets the starting paging state as page 0 of a page count of 1, in the same
        // page/pageCount order that setNextPageData uses.
        notifyLoadMoreWrapper(0, 1);
        recyclerView.setAdapter(mLoadMoreWrapper);
        // Ends any pull-to-refresh gesture now that the new adapter is attached.
        refreshComplete();
    }

    /**
     * Needs setData to have run first, since it dereferences verticalTextview and
     * mLoadMoreWrapper. Unlike setData it skips the empty check, which gives the same result
     * because an empty activity list yields an empty ticker list.
     */
    @Override
    public void setNextPageData(BBSIndexData bbsIndexData) {
        ArrayList<String> list = new ArrayList<>();
        for (BBSIndexData.InfoBean.ActivityBean activityBean : bbsIndexData.info.activity) {
            list.add(activityBean.title);
        }
        verticalTextview.setTextList(list);
        // The response's page and pageCount drive the load-more state, after which the entire
        // wrapper is redrawn.
        notifyLoadMoreWrapper(bbsIndexData.info.threads.page, bbsIndexData.info.threads.pageCount);
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void setNoData() {

    }

    public static CommunityListFragment newInstance() {
        return new CommunityListFragment();
    }

    /**
     * Logs the board title before opening it; name is both the event title and the
     * screen title.
     */
    private void openPlate(String fid, String name) {
        String id="community_tag";
        Map<String,String> eventMap=new HashMap<>();
        eventMap.put("title",name);
        UMengStatUtils.onEventWithData(id,eventMap);
        // ActivityPlate gets the display name and board id under the keys defined by
        // PlatePresenter.
        Intent intent = new Intent(getContext(), ActivityPlate.class);
        intent.putExtra(PlatePresenter.KEY_NAME, name);
        intent.putExtra(PlatePresenter.KEY_FID, fid);
        startActivity(intent);
    }

    @Override
    public void onTitleClick() {
        // Position 0 is the header, so a title tap returns to the very top of the list.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the ticker only exists once setData has run
        if (verticalTextview != null) {
            verticalTextview.stopAutoScroll();
        }
    }
}
