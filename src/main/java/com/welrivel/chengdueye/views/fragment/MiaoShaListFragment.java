/*
 * Lists MiaoShaListBean items page by page on top of BaseListFragment and opens
 * MiaoShaDetailActivity for a tapped item. initData creates MiaoShaListPresenter, which the base
 * class reaches through attachIBaseListPresenter and getPresenter. The presenter reports back
 * through setData, setNextPageData and setNoData. setData builds a fresh adapter and
 * LoadMoreWrapper for every first page, so getLoadMoreWrapper returns null until the first setData
 * call.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrivel.chengdueye.adapter.MiaoShaListAdapter;
import com.welrivel.chengdueye.bean.MiaoShaListBean;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.MiaoShaListPresenter;
import com.welrivel.chengdueye.presenter.iview.MiaoShaListView;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.views.MiaoShaDetailActivity;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class MiaoShaListFragment extends BaseListFragment implements MiaoShaListView {
    private MiaoShaListPresenter mMiaoShaListPresenter;
    private MiaoShaListAdapter mMiaoShaListAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        // Null until initData has run, and the same is true of getPresenter's result.
        return mMiaoShaListPresenter;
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
        return mMiaoShaListPresenter;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        mMiaoShaListPresenter = new MiaoShaListPresenter();
        // Reports this event through UMengStatUtils once per initData call.
        UMengStatUtils.onEvent("4_fare_seckillandmore");
    }

    @Override
    public void setData(MiaoShaListBean miaoShaListBean) {
        // The divider is added only while no adapter exists yet, so repeated refreshes do not
        // stack one decoration per call.
        if (mMiaoShaListAdapter == null) {
            recyclerView.addItemDecoration(DividerItemDecoration.getDefaultDividerTransV(getActivity()));
        }
        mMiaoShaListAdapter = new MiaoShaListAdapter(getContext(), miaoShaListBean.getData().getList());
        mMiaoShaListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), MiaoShaDetailActivity.class);
                // Sends the tapped row's gid under "MiaoShaDetailActivity.key". The position
                // indexes the adapter's own data list.
                intent.putExtra("MiaoShaDetailActivity.key", mMiaoShaListAdapter.getDatas().get(position).getGid());
                getActivity().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Wraps the adapter so the base class can drive the load-more footer. The RecyclerView
        // receives the wrapper, not the bare adapter.
        mLoadMoreWrapper = new LoadMoreWrapper<>(mMiaoShaListAdapter);
        initLoadMoreWrapper();
        // Passes page and pageCount to the base class's load-more state before the wrapper is
        // attached.
        notifyLoadMoreWrapper(miaoShaListBean.getPage(), miaoShaListBean.getPageCount());
        recyclerView.setAdapter(mLoadMoreWrapper);
        // Undoes setNoData, which hides the list.
        recyclerView.setVisibility(View.VISIBLE);
        refreshComplete();
    }

    @Override
    public void setNextPageData(MiaoShaListBean miaoShaListBean) {
        notifyLoadMoreWrapper(miaoShaListBean.getPage(), miaoShaListBean.getPageCount());
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void setNoData() {
        // Hides the list; the next setData call shows it again.
        recyclerView.setVisibility(View.GONE);
    }
}
