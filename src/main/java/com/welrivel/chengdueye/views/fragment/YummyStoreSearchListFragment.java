/*
 * Shows paged store search results and reloads them when onSearch() is called through
 * SearchYummyStoreActivity's listener interface. onSearch() stores the query in the presenter and
 * starts a pull-to-refresh. setData() rebuilds the adapter and load-more wrapper for a first page,
 * and setNextPageData() adds to that adapter. onSearch() uses the presenter, so it works only
 * after initData() has run.
 */
package com.welrivel.chengdueye.views.fragment;

import com.welrivel.chengdueye.adapter.SearchStoreListAdapter;
import com.welrivel.chengdueye.bean.SearchStoreListResult;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.YummyStoreSearchListPresenter;
import com.welrivel.chengdueye.presenter.iview.SearchYummyStoreListView;
import com.welrivel.chengdueye.views.SearchYummyStoreActivity;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class YummyStoreSearchListFragment extends BaseListFragment implements SearchYummyStoreListView , SearchYummyStoreActivity.SearchStoreListener {
    private SearchStoreListAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;


    private YummyStoreSearchListPresenter presenter;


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
    protected void initData() {
        presenter = new YummyStoreSearchListPresenter();

    }

    public static YummyStoreSearchListFragment newInstance() {
        return new YummyStoreSearchListFragment();
    }

    @Override
    public void onSearch(String searchStr) {
        // The query is set before the refresh starts, so the reload already uses the new search
        // text.
        presenter.setSearchStr(searchStr);
        mPtrFrame.autoRefresh();
    }

    @Override
    public void setData(SearchStoreListResult listData) {

        // The 1px divider is added on the first result only, so repeated searches don't add more
        // dividers.
        if (adapter == null){
            recyclerView.addItemDecoration(DividerItemDecoration.get1pxDividerV(getActivity()));
        }
        // Each new first page replaces the adapter, so results of the previous query are dropped.
        adapter = new SearchStoreListAdapter(getContext(),listData.getList());
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(listData.getPage(), listData.getPageCount());
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();

    }

    @Override
    public void setNextPageData(SearchStoreListResult listData) {
        // Adds a further page of the current query to the adapter built in setData().
        adapter.addOrUpdate(listData.getList(),false);
        notifyLoadMoreWrapper(listData.getPage(), listData.getPageCount());
        mLoadMoreWrapper.notifyDataSetChanged();
    }
}
