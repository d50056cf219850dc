/*
 * Shows one user's forum threads as a paged RecyclerView list whose rows come from three item
 * delegates, and opens a tapped thread's link while logging a statistics event. initData builds
 * the presenter and copies uid into it, so setUid has to be called before initData runs. The
 * presenter reports back through setData for the first page and through setNextPageData for later
 * pages. setData rebuilds the list, adapter, load-more wrapper and divider, while setNextPageData
 * appends to the same list. The base class reaches the presenter and the wrapper through the
 * overridden getters.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;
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
import com.welrivel.chengdueye.presenter.OtherCenterBbsListPresenter;
import com.welrivel.chengdueye.presenter.iview.OtherCenterBbsListView;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherCenterBbsListFragment extends BaseListFragment implements OtherCenterBbsListView {
    /**
     * Argument key under which newInstance stores the uid in the fragment's Bundle.
     */
    public static final String KEY_ID = "OtherCenterBbsListFragment.key";

    private MultiItemTypeAdapter mMultiItemTypeAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Backing list for the adapter: created anew on each setData and appended to by
     * setNextPageData, so it holds every page loaded since the last first-page load.
     */
    private List<OtherCenterBbsListBean.InfoBean.ThreadsListBean.ListBean> mCommonLists;
    private OtherCenterBbsListPresenter mOtherCenterBbsListPresenter;
    /**
     * User id handed to the presenter once in initData; setting it after initData does not reach
     * the presenter.
     */
    private String uid;
    /**
     * Divider added by the last setData, kept so the next setData can remove it before adding a
     * fresh one.
     */
    private RecyclerView.ItemDecoration mDividerDecoration;

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        return mOtherCenterBbsListPresenter;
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
        return mOtherCenterBbsListPresenter;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The presenter only exists once initData has run, so getPresenter and
        // attachIBaseListPresenter return null before that.
        mOtherCenterBbsListPresenter = new OtherCenterBbsListPresenter();
        mOtherCenterBbsListPresenter.setUid(uid);
    }


    @Override
    public void setData(final OtherCenterBbsListBean otherCenterBbsListBean) {
        // Starting from a fresh list means a refresh drops earlier pages instead of adding to
        // them.
        mCommonLists = new ArrayList<>();
        mCommonLists.addAll(otherCenterBbsListBean.getInfo().getThreadsList().getList());
        mMultiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), mCommonLists);
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsNoImageItemDelagate());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsOneImageItemDelagate());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsThreeImagesItemDelagate());
        mMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter wraps mCommonLists directly with no header, so position is a plain
                // index into it. The link is handed to ProtocolUtils for navigation and then
                // logged with the thread name under the community_plate_threads event.
                ProtocolUtils.goNext(getContext(), mCommonLists.get(position).getLink());
                String id = "community_plate_threads";
                Map<String, String> eventMap = new HashMap();
                eventMap.put("link", mCommonLists.get(position).getLink());
                eventMap.put("title", mCommonLists.get(position).getName());
                UMengStatUtils.onEventWithData(id, eventMap);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The wrapper is what the RecyclerView shows, and the base class reaches it through
        // getLoadMoreWrapper. For that reason initLoadMoreWrapper and notifyLoadMoreWrapper are
        // only called after it is assigned.
        mLoadMoreWrapper = new LoadMoreWrapper<>(mMultiItemTypeAdapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(otherCenterBbsListBean.getInfo().getThreadsList().getPage(), otherCenterBbsListBean.getInfo().getThreadsList().getPageCount());
        // Removing the old divider first keeps repeated first-page loads from stacking one extra
        // divider per refresh.
        if (mDividerDecoration != null) {
            recyclerView.removeItemDecoration(mDividerDecoration);
        }
        mDividerDecoration = DividerItemDecoration.get1pxDividerV(getContext());
        recyclerView.addItemDecoration(mDividerDecoration);
        recyclerView.setAdapter(mLoadMoreWrapper);

        // Tells the base class that the first-page load has finished.
        refreshComplete();
    }

    @Override
    public void setNextPageData(OtherCenterBbsListBean otherCenterBbsListBean) {
        // Appends to the list the adapter was built on. This needs setData to have run first,
        // since mCommonLists and mLoadMoreWrapper are only created there.
        mCommonLists.addAll(otherCenterBbsListBean.getInfo().getThreadsList().getList());
        notifyLoadMoreWrapper(otherCenterBbsListBean.getInfo().getThreadsList().getPage(), otherCenterBbsListBean.getInfo().getThreadsList().getPageCount());
        // The wrapper, not the inner adapter, is notified because the wrapper is what is attached
        // to the RecyclerView.
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void setNoData() {

    }


    /**
     * Puts uid into the arguments under KEY_ID; the field read by initData is only set through
     * setUid.
     */
    public static OtherCenterBbsListFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, uid);
        OtherCenterBbsListFragment otherCenterBbsListFragment = new OtherCenterBbsListFragment();
        otherCenterBbsListFragment.setArguments(bundle);
        return otherCenterBbsListFragment;
    }
}
