/*
 * Lists the activities a user has joined in a paged RecyclerView and opens the forum thread of a
 * tapped activity by its tid. initData creates the presenter, which reports through three
 * callbacks. setData handles the first page, setNextPageData handles later ones, and setNoData
 * runs when nothing comes back. setData builds a new PartyListAdapter and load-more wrapper each
 * time, while setNextPageData adds to the existing adapter, so setData must run first.
 */
package com.welrivel.chengdueye.views.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrivel.chengdueye.adapter.PartyListAdapter;
import com.welrivel.chengdueye.bean.ActivityListBean;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.PartyPresenter;
import com.welrivel.chengdueye.presenter.iview.PartyFragmentView;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class PartyFragment extends BaseListFragment implements PartyFragmentView {

    private PartyListAdapter mPartyListAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private PartyPresenter mPartyPresenter;


    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        return mPartyPresenter;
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
        return mPartyPresenter;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        mPartyPresenter = new PartyPresenter();
    }


    @Override
    public void setData(final ActivityListBean activityListBean) {
        // The adapter is null only before the first setData. The transparent divider is therefore
        // added once, even though later refreshes replace the adapter.
        if (mPartyListAdapter == null) {
            recyclerView.addItemDecoration(DividerItemDecoration.getDefaultDividerTransV(getActivity()));
        }
        mPartyListAdapter = new PartyListAdapter(getContext(), activityListBean.list);
        mPartyListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Looks up the item in the list captured from this setData call by the clicked
                // position, and turns its tid into a thread URL before navigating.
                ProtocolUtils.goNext(getContext(), ChengDuYanApi.getThreadUrl(activityListBean.list.get(position).tid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper<>(mPartyListAdapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(activityListBean.page, activityListBean.pageCount);
        // Undoes the GONE set by setNoData, so a later successful load shows the list again.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(mLoadMoreWrapper);

        refreshComplete();
    }

    @Override
    public void setNextPageData(ActivityListBean activityListBean) {
        // Passes the next page's items to the adapter built in setData, then updates the paging
        // state and redraws through the wrapper.
        mPartyListAdapter.addOrUpdate(activityListBean.list, false);
        notifyLoadMoreWrapper(activityListBean.page, activityListBean.pageCount);
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void setNoData() {
        // Shows a short toast saying the user has not joined any activity yet, and hides the list.
        ToastUtil.showShort("你暂时没有参加过活动哦");
        recyclerView.setVisibility(View.GONE);
    }
}
