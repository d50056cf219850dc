/*
 * Shows the list of columns in the base list fragment's RecyclerView, without paging. A
 * ColumnPresenter created in initData feeds setData, which swaps in a new ColumnAdapter over the
 * response's info and ends the refresh. The base class gets no load-more wrapper, and setNoData
 * changes nothing on screen.
 */
package com.welrivel.chengdueye.views.fragment;

import com.welrivel.chengdueye.adapter.ColumnAdapter;
import com.welrivel.chengdueye.bean.ColumnData;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.ColumnPresenter;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.iview.ColumnView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class ColumnFragment extends BaseListFragment implements ColumnView {

    public ColumnFragment() {
    }

    private ColumnPresenter mColumnPresenter;

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        return mColumnPresenter;
    }

    @Override
    protected LoadMoreWrapper getLoadMoreWrapper() {
        // This view has no setNextPageData, so the base class is given no load-more wrapper.
        return null;
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected void initListeners() {
    }

    private ColumnAdapter mColumnAdapter;

    @Override
    protected void initData() {
        mColumnPresenter = new ColumnPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mColumnPresenter;
    }

    @Override
    public void setData(ColumnData columnData) {
        // A new adapter on every call, over this response's columns.
        mColumnAdapter = new ColumnAdapter(getContext(), columnData.getInfo());
        // The adapter is set directly, with no wrapper and no divider.
        recyclerView.setAdapter(mColumnAdapter);
        refreshComplete();  //刷新完成

    }

    @Override
    public void setNoData() {
    }
}
