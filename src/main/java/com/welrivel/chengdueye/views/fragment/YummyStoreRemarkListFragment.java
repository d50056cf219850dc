/*
 * Shows a paged list for one sid given at creation, inside BaseListFragment's refresh and
 * load-more frame. newInstance() puts the sid in the fragment arguments. initData() reads it back
 * and passes it to a newly created presenter. setData() then builds the adapter and load-more
 * wrapper for a first page, and setNextPageData() adds later pages to that adapter.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;

import com.welrivel.chengdueye.adapter.YummyStoreRemarkListAdapter;
import com.welrivel.chengdueye.bean.YummyStoreRemarkList;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.YummyStoreRemarkListPresenter;
import com.welrivel.chengdueye.presenter.iview.YummyStoreRemarkListView;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class YummyStoreRemarkListFragment extends BaseListFragment implements YummyStoreRemarkListView {

    /**
     * The bundle key newInstance() and initData() share; if the two differed, the sid would read
     * back as null.
     */
    private static final String ARG_SID = "sid";

    /**
     * Per-instance value: initData() reads it from the arguments set by newInstance().
     */
    private String sid;

    private YummyStoreRemarkListAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;


    private YummyStoreRemarkListPresenter presenter;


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
        presenter = new YummyStoreRemarkListPresenter();
        Bundle args = getArguments();
        // Without arguments, for example when the fragment is created with its no-argument
        // constructor instead of newInstance(), sid is null and the presenter receives null.
        sid = args != null ? args.getString(ARG_SID) : null;
        presenter.setSid(sid);
    }

    /**
     * Keeping the sid in the arguments instead of only in a field lets it survive when the system
     * recreates the fragment, because Android keeps arguments across recreation.
     */
    public static YummyStoreRemarkListFragment newInstance(String sidStr) {
        YummyStoreRemarkListFragment fragment = new YummyStoreRemarkListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SID, sidStr);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setData(YummyStoreRemarkList listData) {

        // The divider is added on the first load only; adapter is never set back to null.
        if (adapter == null){
            recyclerView.addItemDecoration(DividerItemDecoration.getDefaultDividerTransV(getActivity()));
        }
        // Built fresh for each first page, so a refresh drops earlier rows.
        adapter = new YummyStoreRemarkListAdapter(getContext(),listData.getList());
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(listData.getPage(), listData.getPageCount());
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();

    }

    @Override
    public void setNextPageData(YummyStoreRemarkList listData) {
        // Depends on the adapter and wrapper that setData() created; the wrapper is the one
        // notified because the RecyclerView holds it.
        adapter.addOrUpdate(listData.getList(),false);
        notifyLoadMoreWrapper(listData.getPage(), listData.getPageCount());
        mLoadMoreWrapper.notifyDataSetChanged();
    }
}
