/*
 * Shows the user's card orders as a paged pull-to-refresh list built on BaseListFragment.
 * initData() creates the presenter, and the hook methods hand it, this fragment as the view and
 * the current load-more wrapper to the base class. setData() takes a first page and rebuilds the
 * adapter and wrapper from the nested orderAll page object. setNextPageData() adds to the adapter
 * that setData() made, so a first page has to arrive before any further page.
 */
package com.welrivel.chengdueye.views.fragment;

import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.adapter.YummyCodeListAdapter;
import com.welrivel.chengdueye.bean.YummyCodeListData;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.YummyCodeListPresenter;
import com.welrivel.chengdueye.presenter.iview.YummyCodeListView;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class YummyCodeListFragment extends BaseListFragment implements YummyCodeListView {
    /**
     * Declared as the common base type so it can hold the YummyCodeListAdapter built in setData().
     */
    private CommonRecyclerAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;


    /**
     * Null until initData() runs, so the presenter hooks return null if the base class asks for
     * them earlier.
     */
    private YummyCodeListPresenter presenter;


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
     * A null throwable means there is no yummy card yet; any other failure shows the list's error
     * view with retry.
     */
    @Override
    public void onFailure(Throwable e) {
        if (e == null){
            ToastUtil.showLong("您还没有购买过yummy卡哦");
            refreshComplete();
        } else {
            super.onFailure(e);
        }
    }

    @Override
    protected void initData() {
        // The presenter is created here, so it exists only once initData() has run.
        presenter = new YummyCodeListPresenter();

    }

    public static YummyCodeListFragment newInstance() {
        return new YummyCodeListFragment();
    }



    @Override
    public void setData(YummyCodeListData data) {

        // Each first page replaces the adapter and wrapper, so a refresh drops the rows shown
        // before.
        adapter = new YummyCodeListAdapter(getContext(),data.getOrderAll().getList());
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        initLoadMoreWrapper();
        // Gives the base class's load-more handling the current page number and the page count.
        notifyLoadMoreWrapper(data.getOrderAll().getPage(), data.getOrderAll().getPageCount());
        // The wrapper is attached instead of the inner adapter, so the load-more row is shown
        // together with the items.
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();

    }

    @Override
    public void setNextPageData(YummyCodeListData data) {
        // Needs the adapter built in setData(); the wrapper is notified afterwards because the
        // RecyclerView holds the wrapper.
        adapter.addOrUpdate(data.getOrderAll().getList(),false);
        notifyLoadMoreWrapper(data.getOrderAll().getPage(), data.getOrderAll().getPageCount());
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void autoRefresh() {
        // Starts the pull-to-refresh as if the user had pulled the list down.
        mPtrFrame.autoRefresh();
    }
}
