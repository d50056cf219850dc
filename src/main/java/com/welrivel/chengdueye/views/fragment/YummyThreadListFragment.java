/*
 * Shows a paged list read from the nested bbs page object of each response, inside
 * BaseListFragment's refresh and load-more frame. The four hook methods give the base class this
 * fragment as the view, the presenter made in initData() and the current load-more wrapper.
 * setData() replaces the adapter and wrapper on every first page, and setNextPageData() adds to
 * the adapter made there.
 */
package com.welrivel.chengdueye.views.fragment;

import com.welrivel.chengdueye.adapter.YummyThreadListAdapter;
import com.welrivel.chengdueye.bean.YummyThreadListData;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.YummyThreadListPresenter;
import com.welrivel.chengdueye.presenter.iview.YummyThreadListView;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class YummyThreadListFragment extends BaseListFragment implements YummyThreadListView {

    private YummyThreadListAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    private YummyThreadListPresenter presenter;


    @Override
    public void setData(YummyThreadListData listData) {
        // The divider is added on the first load only, because adapter stays non-null afterwards.
        if (adapter == null){
            recyclerView.addItemDecoration(DividerItemDecoration.getDefaultDividerTransV(getActivity()));
        }
        // A new adapter over the bbs list for each first page drops rows loaded before.
        adapter = new YummyThreadListAdapter(getContext(),listData.getBbs().getList());
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        initLoadMoreWrapper();
        // Page number and page count come from the same nested bbs object as the rows.
        notifyLoadMoreWrapper(listData.getBbs().getPage(), listData.getBbs().getPageCount());
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();
    }

    @Override
    public void setNextPageData(YummyThreadListData listData) {
        // Depends on setData() having built the adapter; the wrapper is notified afterwards
        // because the RecyclerView holds it.
        adapter.addOrUpdate(listData.getBbs().getList(),false);
        notifyLoadMoreWrapper(listData.getBbs().getPage(), listData.getBbs().getPageCount());
        mLoadMoreWrapper.notifyDataSetChanged();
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
    protected void initData() {
        // Until this runs, the presenter hooks return null.
        presenter = new YummyThreadListPresenter();

    }

    public static YummyThreadListFragment newInstance() {
        return new YummyThreadListFragment();
    }
}
