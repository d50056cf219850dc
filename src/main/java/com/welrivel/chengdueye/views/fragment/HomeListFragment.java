/*
 * Shows the home feed, a pull-to-refresh list filled from NewHomeData that HomeListPresenter
 * delivers through the HomeListView callbacks. setData builds the adapter chain
 * (HomeListRecyclerAdapter over datas, inside a HeaderAndFooterWrapper holding a HeaderView,
 * inside a LoadMoreWrapper). setPrePageData puts a refreshed page in front and setNextPageData
 * appends one. All three merge rows through setRealList, which mutates datas in place. setData has
 * to come first, since only it creates mLoadMoreWrapper.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.HomeListRecyclerAdapter;
import com.welrivel.chengdueye.bean.NewHomeData;
import com.welrivel.chengdueye.callbacks.SimpleListTitleClickListener;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.event.CroutonEvent;
import com.welrivel.chengdueye.event.EventMainSwitch;
import com.welrivel.chengdueye.presenter.HomeListPresenter;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.PlatePresenter;
import com.welrivel.chengdueye.presenter.iview.HomeListView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.views.ActivityPlate;
import com.welrivel.chengdueye.views.CommentWithContentActivity;
import com.welrivel.chengdueye.widget.SnowController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeListFragment extends BaseListFragment implements HomeListView, SimpleListTitleClickListener {

    private HomeListRecyclerAdapter homeListAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Ads not yet placed; setRealList removes each ad once inserted, so an ad beyond the rows
     * loaded so far waits for a later page.
     */
    private List<NewHomeData.InfoBean.ADBean> ad;
    /**
     * Backing list handed to the adapter; order is top row, newest page, then older pages.
     */
    private List<NewHomeData.InfoBean.NewsBean.ListBean> datas = new ArrayList<>();
    private HomeListPresenter presenter;
    private SnowController mSnowController;
    private HeaderView headerView;
    /**
     * Non-empty pages merged since the last setData or setPrePageData, which both reset it to 0.
     */
    private int pageIndex = 0;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mSnowController = new SnowController.Builder()
                .interval(100)
                .duration(2000)
                .durationAll(2000)
                .create(getContext(), mRootLayout);
    }

    @Override
    protected void initData() {
        presenter = new HomeListPresenter();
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

    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the presenter allows it and the content is scrolled to
        // the top.
        return (presenter.isSwipe() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header));
    }

    @Override
    public void setData(NewHomeData homeData) {
        // Starting over with empty datas makes setRealList see no older rows, so pageSize is 0.
        pageIndex = 0;
        ad = homeData.info.ad;
        datas.clear();
        setRealList(homeData.info.topInfo, homeData.info.news.list,LoadType.FIRST);
        homeListAdapter = new HomeListRecyclerAdapter(getContext(), datas);
        // Must follow the adapter's creation; it does nothing while homeListAdapter is null.
        setItemClickLisener();
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper<>(homeListAdapter);
        headerView = new HeaderView(getActivity());
        headerView.setData(homeData.info.bankuai);
        headerAndFooterWrapper.addHeaderView(headerView);
        mLoadMoreWrapper = new LoadMoreWrapper<>(headerAndFooterWrapper);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(1, 2);
        recyclerView.setAdapter(mLoadMoreWrapper);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll events reach the video player; anything it throws is ignored.
                try {
                    JCVideoPlayer.onScroll();
                } catch (Exception e) {
                }
            }
        });
        refreshComplete();
    }

    @Override
    public void setPrePageData(NewHomeData homeData) {
        pageIndex = 0;
        // An empty refresh posts a count of 0 and ends the refresh without touching datas.
        if (homeData.info.news.list == null || homeData.info.news.list.size() == 0) {
            RxBus.getDefault().post(new CroutonEvent(0));
            refreshComplete();
        } else {
            // The count is read before setRealList adds the top row, ads or marker to this same
            // list.
            RxBus.getDefault().post(new CroutonEvent(homeData.info.news.list.size()));
            setRealList(homeData.info.topInfo, homeData.info.news.list,LoadType.REFRESH);
            notifyLoadMoreWrapper(1, 2);
            mLoadMoreWrapper.notifyDataSetChanged();
            refreshComplete();
        }
    }

    @Override
    public void setNextPageData(NewHomeData homeData) {
        // With null as top row and LOADMORE, the current top row stays untouched.
        setRealList(null,homeData.info.news.list, LoadType.LOADMORE);
        notifyLoadMoreWrapper(1, homeData.info.news.list == null || homeData.info.news.list.size() == 0 ? 1 : 2);
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void setIsCanRefresh(boolean flag) {
        mPtrFrame.setEnabled(flag);
    }

    @Override
    public void showSnow() {
        // Needs API 17 or later; init runs before each start because onPauseLazy destroys the
        // controller.
        if (mSnowController != null && Build.VERSION.SDK_INT >= 17) {
            mSnowController.init();
            mSnowController.startSnow();
        }
    }

    private enum LoadType{FIRST,REFRESH,LOADMORE}

    /**
     * Merges one page into datas in order: move the top row, count older LIST rows and on refresh
     * drop old LASTTIME rows, splice in ads, add markers, then prepend or append. The list
     * argument is modified.
     */
    private void setRealList(NewHomeData.InfoBean.NewsBean.ListBean newTopInfo, List<NewHomeData.InfoBean.NewsBean.ListBean> list, LoadType loadType) {
        //把topinfo提取到第一条
        if (loadType != LoadType.LOADMORE) {
            // At most one TOPINFO row sits at index 0, so the old one goes before the new one is
            // put at the front of this page.
            if (datas.size() > 0 && datas.get(0).type == NewHomeData.InfoBean.NewsBean.NewsType.TOPINFO) {
                if (newTopInfo != null && datas.get(0).nid.equals(newTopInfo.nid))
                    newTopInfo.isClicked = datas.get(0).isClicked;//下拉刷新的时候topinfo还是那个nid选中状态就保留着
                datas.remove(0);
            }
            if (newTopInfo != null) {
                newTopInfo.type=NewHomeData.InfoBean.NewsBean.NewsType.TOPINFO;
                if(list==null)list=new ArrayList<>();
                list.add(0, newTopInfo);
            }
        }
        // Only LIST rows count; on load-more this number offsets ad positions.
        int pageSize = 0;//历史条数
        //把历史加载更多的去除掉
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).type == NewHomeData.InfoBean.NewsBean.NewsType.LIST) pageSize++;
            // i steps back so the row shifted into slot i is still checked.
            if (loadType == LoadType.REFRESH && datas.get(i).type == NewHomeData.InfoBean.NewsBean.NewsType.LASTTIME) {
                datas.remove(i);
                i--;
            }
        }

        //广告位插入进列表中
        if (ad != null && ad.size() > 0 && list != null && list.size() > 0) {
            int netPageSize=list.size();//新的条数
            if(newTopInfo!=null) netPageSize--;
            // Older rows come before this page only on load-more; a refresh page goes in front.
            int offsetSize = loadType == LoadType.LOADMORE ? pageSize : 0;
            int j = 0;
            for (int i = 0; i < ad.size(); i++) {
                NewHomeData.InfoBean.ADBean adBean = ad.get(i);
                Integer loctionNum = null;
                try {
                    // location_num is 1-based below the top row: with a top row at index 0, 3
                    // stays index 3, after the top row and two news rows; without one it becomes
                    // index 2, still the third row. A value that does not parse leaves the ad
                    // unplaced and kept.
                    loctionNum = Integer.parseInt(adBean.location_num);
                    if (newTopInfo == null) {
                        loctionNum--;
                        if (loctionNum < 0) loctionNum = 0;
                    }
                } catch (Exception e) {
                }
                if (loctionNum != null) {
                    // An ad beyond all news rows loaded so far stops the loop, leaving it and
                    // later ads for a later page.
                    if(offsetSize+netPageSize<loctionNum){//如果历史条数+新的条数小于广告位的话，则要加载更多
                        break;
                    }
                    // Adding j, the ads already inserted in this call, accounts for rows they
                    // pushed down.
                    loctionNum = loctionNum + j;
                    NewHomeData.InfoBean.NewsBean.ListBean data = new NewHomeData.InfoBean.NewsBean.ListBean();
                    data.category = adBean.category.toString();
                    data.tagStr = adBean.tagStr;
                    data.img_url = adBean.img_url;
                    data.jump_type = adBean.jump_type;
                    data.tid = adBean.tid;
                    data.link_url = adBean.link_url;
                    data.title = adBean.title;
                    data.type = NewHomeData.InfoBean.NewsBean.NewsType.AD;
                    // On load-more, older rows are subtracted to get an index in this page: 10
                    // older rows, no top row, location_num 15 gives 14, passes 10 + 10 ≥ 14 for a
                    // 10-row page, and lands at index 4.
                    loctionNum=loctionNum-offsetSize;
                    if (loctionNum < 0) loctionNum = 0;
                    list.add(loctionNum, data);
                    // Removing the ad means it is never inserted twice; i steps back because the
                    // next ad shifts into slot i.
                    ad.remove(i);
                    i--;
                    j++;
                }
            }
        }

        //刷新增加历史加载更多
        if (loadType == LoadType.REFRESH && list != null && list.size() > 0) {
            NewHomeData.InfoBean.NewsBean.ListBean data = new NewHomeData.InfoBean.NewsBean.ListBean();
            data.category = "0";
            data.type = NewHomeData.InfoBean.NewsBean.NewsType.LASTTIME;
            list.add(data);
        }

        if (list != null && list.size() > 0) {
            pageIndex++;
            if (loadType==LoadType.LOADMORE) {
                // When pageIndex equals the integer in the new_refresh_index string, a category
                // "5" LASTTIME row closes this page, with the same tap behaviour.
                if (pageIndex == Integer.parseInt(getContext().getString(R.string.new_refresh_index))) { //到达指定页数时在末尾加入历史加载更多条目
                    NewHomeData.InfoBean.NewsBean.ListBean data2 = new NewHomeData.InfoBean.NewsBean.ListBean();
                    data2.category = "5";
                    data2.type = NewHomeData.InfoBean.NewsBean.NewsType.LASTTIME;
                    list.add(list.size(), data2);
                }
                // Load-more pages go at the end; first loads and refreshes go in front.
                datas.addAll(list);
            } else datas.addAll(0, list);
        }
    }

    @Override
    public void onTitleClick() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Header above the feed: five shortcut buttons plus a section, ll_bankuai, with up to two
     * cards.
     */
    public class HeaderView extends LinearLayout {
        @BindView(R.id.ll_bankuai)
        LinearLayout ll_bankuai;
        @BindViews({R.id.ll_meishi, R.id.ll_zhuangxiu, R.id.ll_qinzi, R.id.ll_hunjia, R.id.ll_lvyou})
        LinearLayout[] ll_topbtns;
        @BindViews({R.id.tv_meishi, R.id.tv_zhuangxiu, R.id.tv_qinzi, R.id.tv_hunjia, R.id.tv_lvyou})
        TextView[] tv_tops;
        @BindViews({R.id.ll_left, R.id.ll_right})
        LinearLayout[] ll_bottoms;
        @BindViews({R.id.tv_title_left, R.id.tv_title_right})
        TextView[] tv_bottom_titles;
        @BindViews({R.id.tv_subTitle_left, R.id.tv_subTitle_right})
        TextView[] tv_bottom_subTitles;
        @BindViews({R.id.sdv_left, R.id.sdv_right})
        SimpleDraweeView[] sdv_bottoms;
        @BindArray(R.array.homeTopArr)
        String[] homeTopArr;
        /**
         * fids[i] is sent with homeTopArr[i] when button i opens ActivityPlate.
         */
        String[] fids = new String[]{"81", "3555", "35791", "35769", "36199"};
        Unbinder unbinderInner;

        public HeaderView(Context context) {
            super(context);
            init(context);
        }

        public void init(Context context) {
            View view = inflate(context, R.layout.view_home_top, this);
            unbinderInner = ButterKnife.bind(this, view);
            // Assumes homeTopArr holds at least five entries.
            for (int i = 0; i < 5; i++) {
                tv_tops[i].setText(homeTopArr[i]);
                int finalI = i;
                ll_topbtns[i].setOnClickListener(view1 -> {
                    // Fast repeat taps, as ClickUtils.isFastClick judges them, are ignored. Button
                    // 4 posts EventMainSwitch(1); the others open ActivityPlate with their label
                    // and fid and log "home_tag".
                    if (!ClickUtils.isFastClick()) {
                        if (finalI == 4) {
                            RxBus.getDefault().post(new EventMainSwitch(1));
                        } else {
                            Intent intent = new Intent(context, ActivityPlate.class);
                            intent.putExtra(PlatePresenter.KEY_NAME, homeTopArr[finalI]);
                            intent.putExtra(PlatePresenter.KEY_FID, fids[finalI]);
                            context.startActivity(intent);
                            Map<String, String> map = new HashMap<>();
                            map.put("title", homeTopArr[finalI]);
                            UMengStatUtils.onEventWithData("home_tag", map);
                        }
                    }
                });
            }
        }

        public void setData(List<NewHomeData.InfoBean.BankuaiBean> data) {
            // No entries hides the section; otherwise only the first two are shown, and with one
            // entry the right card keeps its layout defaults.
            if (data == null || data.size() == 0) {
                ll_bankuai.setVisibility(GONE);
                return;
            } else ll_bankuai.setVisibility(VISIBLE);
            if (data.size() > 0) {
                tv_bottom_titles[0].setText(data.get(0).title);
                tv_bottom_subTitles[0].setText(data.get(0).brief);
                FrescoUtils.display(sdv_bottoms[0], data.get(0).img_url);
                ll_bottoms[0].setOnClickListener(view -> {
                    if (!ClickUtils.isFastClick()) {
                        ProtocolUtils.goNext(getActivity(), data.get(0).tid_link, data.get(0).img_url);
                        Map<String, String> map = new HashMap<>();
                        map.put("title", data.get(0).title);
                        UMengStatUtils.onEventWithData("home_class", map);
                    }
                });
            }
            if (data.size() > 1) {
                tv_bottom_titles[1].setText(data.get(1).title);
                tv_bottom_subTitles[1].setText(data.get(1).brief);
                FrescoUtils.display(sdv_bottoms[1], data.get(1).img_url);
                ll_bottoms[1].setOnClickListener(view -> {
                    if (!ClickUtils.isFastClick()) {
                        ProtocolUtils.goNext(getActivity(), data.get(1).tid_link, data.get(1).img_url);
                        Map<String, String> map = new HashMap<>();
                        map.put("title", data.get(1).title);
                        UMengStatUtils.onEventWithData("home_class", map);
                    }
                });
            }
        }

        /**
         * A second call would throw, as the binding clears itself on the first.
         */
        public void onDestroy() {
            unbinderInner.unbind();
        }
    }

    private void setItemClickLisener() {
        if (homeListAdapter != null) {
            homeListAdapter.setOnItemClickLisener((data, position) -> {
                // Category "0" and "5" rows are LASTTIME markers. Other rows open link_url when
                // set, logged as "home_ad", else CommentWithContentActivity for the nid, logged as
                // "home_list".
                if (data.category.equals("0") || data.category.equals("5")) {//历史加载更多条目
                    recyclerView.scrollToPosition(0);
                    mPtrFrame.autoRefresh();
                } else {
                    String eventId="home_list";
                    String url;
                    if (!TextUtils.isEmpty(data.link_url)) {
                        url=data.link_url;
                        ProtocolUtils.goNext(getActivity(), url);
                        eventId="home_ad";
                    }else {
                        url=data.nid;
                        Intent intent = new Intent(getActivity(), CommentWithContentActivity.class);
                        intent.putExtra("basecommentwithcontentpresenter.key_type", data.category.equals("3") ? 0 : 1);
                        intent.putExtra("basecommentwithcontentpresenter.key",0);
                        intent.putExtra("basecommentwithcontentpresenter.key_nid", data.nid);
                        getActivity().startActivity(intent);
                        // The wrapper is notified too, since it is the adapter the RecyclerView
                        // shows.
                        homeListAdapter.notifyItemChanged(position);
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("link", url);
                    map.put("title", data.title);
                    UMengStatUtils.onEventWithData(eventId, map);
                }
            });
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        if (mSnowController != null) {
            mSnowController.destroy();
        }
        // Anything the video player throws while releasing is ignored.
        try {
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroyViewLazy() {
        // headerView is null if setData never ran; its bindings are released before the base
        // teardown.
        if (headerView != null)
            headerView.onDestroy();
        super.onDestroyViewLazy();
    }
}
