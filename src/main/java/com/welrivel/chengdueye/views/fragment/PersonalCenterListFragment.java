/*
 * Shows a user's personal center: a header view with profile info above a paged list of that
 * user's forum threads, plus a pull-to-refresh gate and a way to start a private chat. initData
 * creates the presenter with uid, so setUid must come before it. setmAppbar and
 * setOnReturnPersonalCenterData must come before setData for the header and the listener to get
 * their values. On each first-page load, setData passes the InfoBean to the listener and then
 * nests the item adapter in a header wrapper inside a load-more wrapper. setNextPageData appends
 * later pages to the same list.
 */
package com.welrivel.chengdueye.views.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrivel.chengdueye.adapter.BbsNoImageItemDelagate;
import com.welrivel.chengdueye.adapter.BbsOneImageItemDelagate;
import com.welrivel.chengdueye.adapter.BbsThreeImagesItemDelagate;
import com.welrivel.chengdueye.bean.OtherCenterBbsListBean;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.PersonalCenterListPresenter;
import com.welrivel.chengdueye.presenter.iview.PersonalCenterView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.welrivel.chengdueye.widget.PersonalCenterHeaderView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCenterListFragment extends BaseListFragment implements PersonalCenterView {

    private MultiItemTypeAdapter mMultiItemTypeAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * List the item adapter is built on; rebuilt by each setData and extended by each
     * setNextPageData.
     */
    private List<OtherCenterBbsListBean.InfoBean.ThreadsListBean.ListBean> mCommonLists;
    private PersonalCenterListPresenter mListPresenter;
    /**
     * Optional callback, may be null. It receives the InfoBean on each first-page load and
     * supplies the chat partner's name in starChat.
     */
    private OnReturnPersonalCenterData linstener;
    private String uid;
    /**
     * Thread list from the last first-page load. It is never null after setData, because a null
     * list is replaced with an empty one.
     */
    private List<OtherCenterBbsListBean.InfoBean.ThreadsListBean.ListBean> listBeen;
    /**
     * Passed to the header view on each setData; it stays null if setmAppbar was not called first.
     */
    private AppBarLayout mAppbar ;
    private RecyclerView.ItemDecoration mDivider;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        return mListPresenter;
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
        return mListPresenter;
    }

    /**
     * Public counterpart of the protected getPresenter, returning the same presenter to outside
     * callers; null before initData.
     */
    public BasePresenter getMePresenter() {
        return mListPresenter;
    }
    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        mListPresenter = new PersonalCenterListPresenter();
        mListPresenter.setUid(uid);
    }


    @Override
    public void setData(final OtherCenterBbsListBean otherCenterBbsListBean) {
        mCommonLists = new ArrayList<>();
        OtherCenterBbsListBean.InfoBean infoBean = otherCenterBbsListBean.getInfo();
        // The callback is skipped when no listener is set or the InfoBean is missing. It fires
        // before the list and header are built.
        if (linstener != null && infoBean != null) {
            linstener.onPersonalCenterData(infoBean);
        }

        listBeen = otherCenterBbsListBean.getInfo().getThreadsList().getList();
        // A null thread list becomes empty, so addAll does not fail and the header still shows for
        // a user with no threads.
        if (listBeen == null) {
            listBeen = new ArrayList<>();
        }
        mCommonLists.addAll(listBeen);
        mMultiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), mCommonLists);
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsNoImageItemDelagate());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsOneImageItemDelagate());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsThreeImagesItemDelagate());

        // A new header is built from the InfoBean on every first-page load, so refreshed profile
        // data replaces the old header.
        PersonalCenterHeaderView personalCenterHeaderView = new PersonalCenterHeaderView(getActivity());
        personalCenterHeaderView.setInfoBean(otherCenterBbsListBean.getInfo());
        personalCenterHeaderView.setmAppbar(mAppbar);
        personalCenterHeaderView.loadView();

        // The nesting is LoadMoreWrapper around HeaderAndFooterWrapper around the item adapter.
        // This puts the single header at position 0, ahead of the threads.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper<>(mMultiItemTypeAdapter);
        headerAndFooterWrapper.addHeaderView(personalCenterHeaderView);

        mMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //这里加了HeaderView,所以真正的咨询的id从1开始的
                if (!ClickUtils.isFastClick()&& mCommonLists.size()>0) {
                    // Worked case: a click reported at position 3 reads mCommonLists.get(2).
                    // Before that, the fast-click check drops rapid repeat taps, so no navigation
                    // or community_plate_threads event is logged for them.
                    ProtocolUtils.goNext(getContext(), mCommonLists.get(position - 1).getLink());
                    String id = "community_plate_threads";
                    Map<String, String> eventMap = new HashMap();
                    eventMap.put("link", mCommonLists.get(position - 1).getLink());
                    eventMap.put("title", mCommonLists.get(position - 1).getName());
                    UMengStatUtils.onEventWithData(id, eventMap);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mLoadMoreWrapper = new LoadMoreWrapper<>(headerAndFooterWrapper);
        initLoadMoreWrapper();
        // Paging state comes from the same InfoBean the header shows, and is passed once the
        // wrapper is assigned.
        notifyLoadMoreWrapper(infoBean.getThreadsList().getPage(), infoBean.getThreadsList().getPageCount());
        // Removing the previous divider keeps repeated refreshes from stacking dividers.
        if (mDivider != null) {
            recyclerView.removeItemDecoration(mDivider);
        }
        mDivider = DividerItemDecoration.get1pxDividerV(getContext());
        recyclerView.addItemDecoration(mDivider);
        // Reverses a GONE set by setNoData.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(mLoadMoreWrapper);

        refreshComplete();
    }

    @Override
    public void setNextPageData(OtherCenterBbsListBean otherCenterBbsListBean) {
        List<OtherCenterBbsListBean.InfoBean.ThreadsListBean.ListBean> nextList = otherCenterBbsListBean.getInfo().getThreadsList().getList();
        // A null next page adds nothing, but the paging state is still updated from the response.
        if (nextList != null) {
            mCommonLists.addAll(nextList);
        }
        notifyLoadMoreWrapper(otherCenterBbsListBean.getInfo().getThreadsList().getPage(), otherCenterBbsListBean.getInfo().getThreadsList().getPageCount());
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void setNoData() {
        recyclerView.setVisibility(View.GONE);
    }

    public void setOnReturnPersonalCenterData(OnReturnPersonalCenterData linstener) {
        this.linstener = linstener;
    }

    /**
     * Implemented by the host to receive profile data and to supply the display name used when
     * starting a chat.
     */
    public interface OnReturnPersonalCenterData {
        void onPersonalCenterData(OtherCenterBbsListBean.InfoBean data);

        String getName();
    }

    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {

              // Pull-down refresh is allowed only when the presenter's isSwipe is true. Even then,
              // PtrDefaultHandler must find the content scrolled to the top.
              return   mListPresenter.isSwipe() ?
                      PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) : false;
    }

    @Override
    public void  setIsCanRefresh(boolean isCanRefresh){
        // Turns the whole pull-to-refresh frame on or off, separately from the checkCanRefresh
        // test.
        mPtrFrame.setEnabled(isCanRefresh);
    }

    public void starChat(){
        // Opens a RongIM private chat with uid as the target id. The listener's name is used as
        // the title, or null when no listener is set.
        RongIM.getInstance().startPrivateChat(getMvpView().getContext(),uid,linstener==null?null:linstener.getName());
    }

    public AppBarLayout getmAppbar() {
        return mAppbar;
    }

    public void setmAppbar(AppBarLayout mAppbar) {
        this.mAppbar = mAppbar;
    }
}
