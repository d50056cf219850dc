/*
 * Shows a paged list of orders taken from the nested orderAll page object, using
 * BaseListFragment's refresh and load-more frame. setData() builds a new
 * YummyNeedRemarkListAdapter for each first page and wraps it for load-more, and setNextPageData()
 * adds to that adapter. onFailure() first hides the empty view. It then uses the error message
 * text to separate a missing-member error from other errors.
 */
package com.welrivel.chengdueye.views.fragment;

import android.text.TextUtils;

import com.welrivel.chengdueye.adapter.YummyNeedRemarkListAdapter;
import com.welrivel.chengdueye.bean.YummyNeedRemarkList;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.YummyStoreNeedRemarkListPresenter;
import com.welrivel.chengdueye.presenter.iview.YummyStoreNeedRemarkListView;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.EmptyWrapperView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class YummyStoreNeedRemarkListFragment extends BaseListFragment implements YummyStoreNeedRemarkListView {
    private YummyNeedRemarkListAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;


    private YummyStoreNeedRemarkListPresenter presenter;

    @Override
    public void setData(YummyNeedRemarkList listData) {
        if (adapter == null) {
            // The 1px divider is added on the first load only, because adapter stays non-null from
            // then on.
            recyclerView.addItemDecoration(DividerItemDecoration.get1pxDividerV(getActivity()));
        }
        // A new adapter for each first page throws away rows loaded earlier.
        adapter = new YummyNeedRemarkListAdapter(getContext(), listData.getOrderAll().getList());
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(listData.getOrderAll().getPage(), listData.getOrderAll().getPageCount());
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();
    }

    @Override
    public void setNextPageData(YummyNeedRemarkList listData) {
        // Depends on setData() having created adapter and mLoadMoreWrapper.
        adapter.addOrUpdate(listData.getOrderAll().getList(), false);
        notifyLoadMoreWrapper(listData.getOrderAll().getPage(), listData.getOrderAll().getPageCount());
        mLoadMoreWrapper.notifyDataSetChanged();
    }


    @Override
    public void onFailure(Throwable e) {
        // Hidden in every failure case, before the message is checked.
        setEmptyView(EmptyWrapperView.EmptyViewState.hide);
        // A null or empty message skips both branches, so the only effect is that the empty view
        // is hidden, with no toast and no base error handling.
        if (!TextUtils.isEmpty(e.getMessage())){
            // A message containing the text for "member information does not exist" is treated as
            // the user having no card spending yet: only a hint toast appears, and the base
            // failure handling is skipped.
            if (e.getMessage().contains("会员信息不存在")){
                ToastUtil.showLong("您还没有使用吖咪卡消费过哦");
            }else {
                // Any other non-empty message goes through the base class's failure handling and
                // is also shown word for word as a long toast.
                super.onFailure(e);
                ToastUtil.showLong(e.getMessage());
            }
        }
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
        presenter = new YummyStoreNeedRemarkListPresenter();
    }

    public static YummyStoreNeedRemarkListFragment newInstance() {
        return new YummyStoreNeedRemarkListFragment();
    }
}
