/*
 * Shows a paged list from YummyStoreHotListPresenter inside BaseListFragment's refresh and
 * load-more frame. setData() builds a new ServicesHotAdapter, wrapped in a LoadMoreWrapper, for
 * every first page. setNextPageData() adds to that adapter, so it depends on setData() having run
 * first.
 */
package com.welrivel.chengdueye.views.fragment;

import com.welrivel.chengdueye.adapter.ServicesHotAdapter;
import com.welrivel.chengdueye.bean.YummyStoreHotListData;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.YummyStoreHotListPresenter;
import com.welrivel.chengdueye.presenter.iview.YummyStoreHotListView;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class YummyStoreHotListFragment extends BaseListFragment implements YummyStoreHotListView {

    private ServicesHotAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    private YummyStoreHotListPresenter presenter;

    @Override
    public void setData(YummyStoreHotListData listData) {
        // The divider is added only while no adapter exists, which means the first load only,
        // because adapter is never reset to null; refreshes therefore don't stack more dividers.
        if (adapter == null){
            recyclerView.addItemDecoration(DividerItemDecoration.getDefaultDividerTransV(getActivity()));
        }
        // Replaces any earlier adapter, so after a refresh only the new first page is shown.
        adapter = new ServicesHotAdapter(getContext(), listData.getList());
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(listData.getPage(), listData.getPageCount());
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();
    }

    @Override
    public void setNextPageData(YummyStoreHotListData listData) {
        // Adds the next page to the adapter built by setData(), then notifies the wrapper that the
        // RecyclerView holds.
        adapter.addOrUpdate(listData.getList(), false);
        notifyLoadMoreWrapper(listData.getPage(), listData.getPageCount());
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
        presenter = new YummyStoreHotListPresenter();
    }

    public static YummyStoreHotListFragment newInstance() {
        return new YummyStoreHotListFragment();
    }
}
