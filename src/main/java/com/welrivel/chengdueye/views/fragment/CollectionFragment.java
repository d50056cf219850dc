/*
 * Shows the user's collected items as a paged list, following the same pattern as the posts list
 * but driven by a CollectionPresenter. initData creates the presenter, and the base class receives
 * it through both getPresenter and attachIBaseListPresenter. setData replaces the adapter and its
 * LoadMoreWrapper with ones built over the first page's list. setNextPageData adds further pages
 * to that same adapter. showNoData hides the RecyclerView and shows a toast saying nothing has
 * been collected.
 */
package com.welrivel.chengdueye.views.fragment;

import android.view.View;

import com.welrivel.chengdueye.adapter.CommunityListAdapter;
import com.welrivel.chengdueye.bean.CollectListBean;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.CollectionPresenter;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.iview.CollectionView;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class CollectionFragment extends BaseListFragment implements CollectionView {

    public CollectionFragment() {
    }

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        // This returns null until initData has assigned the presenter.
        return mCollectionPresenter;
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
    protected void initListeners() {
    }

    private CollectionPresenter mCollectionPresenter;

    /**
     * The adapter and wrapper are set together by setData and stay null until then.
     */
    private CommunityListAdapter communityListAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    @Override
    protected void initData() {
        mCollectionPresenter = new CollectionPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mCollectionPresenter;
    }

    @Override
    public void setData(CollectListBean collectListBean) {
        //普通视图
        if (communityListAdapter == null) {
            // The divider is added only while no adapter exists yet, so repeated loads keep a
            // single divider.
            recyclerView.addItemDecoration(DividerItemDecoration.getDefaultDividerTransV(getActivity()));
        }
        communityListAdapter = new CommunityListAdapter(getContext(), collectListBean.data.list);

        mLoadMoreWrapper = new LoadMoreWrapper<>(communityListAdapter);


        initLoadMoreWrapper();
        // The paging numbers from the response go to the base class after the wrapper is
        // initialised and before it becomes the RecyclerView's adapter.
        notifyLoadMoreWrapper(collectListBean.data.page, collectListBean.data.pageCount);
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();  //刷新完成
    }

    @Override
    public void setNextPageData(CollectListBean collectListBean) {
        //普通视图
        communityListAdapter.addOrUpdate(collectListBean.data.list, false);
        // This relies on the adapter made by setData, adds the new list to it without replacing
        // it, and then updates the paging state and redraws.
        notifyLoadMoreWrapper(collectListBean.data.page, collectListBean.data.pageCount);
        mLoadMoreWrapper.notifyDataSetChanged();
    }


    @Override
    public void showNoData() {
        recyclerView.setVisibility(View.GONE);
        ToastUtil.showShort("您暂时没有收藏东东哦");
    }
}
