/*
 * Shows the user's blacklist and calls removeBlack for a user when that user's row is tapped. Two
 * presenters work together here. BlackListPresenter loads the list through the base list fragment,
 * while BlackPresenter, attached in initData and detached in onDestroy, handles the removal. The
 * removal result comes back through showSnackbar, which reloads the list on success. The whole
 * list arrives in one page, so setNextPageData does nothing.
 */
package com.welrivel.chengdueye.views.fragment;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrivel.chengdueye.adapter.BlackListAdapter;
import com.welrivel.chengdueye.bean.BlackListBean;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.BlackListPresenter;
import com.welrivel.chengdueye.presenter.BlackPresenter;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.iview.BlackListView;
import com.welrivel.chengdueye.presenter.iview.BlackView;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class BlackListFragment extends BaseListFragment implements BlackListView, BlackView {

    private BlackListPresenter mBlackListPresenter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private BlackPresenter mBlackPresenter;
    private BlackListAdapter mBlackListAdapter;

    public BlackListFragment() {
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mBlackListPresenter;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        mBlackListPresenter = new BlackListPresenter();
        mBlackPresenter = new BlackPresenter();
        mBlackPresenter.attachView(this);
        // mBlackListAdapter is still null at this point; this early wrapper is replaced by the one
        // setData builds.
        mLoadMoreWrapper = new LoadMoreWrapper<>(mBlackListAdapter);
    }

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        return mBlackListPresenter;
    }

    @Override
    protected LoadMoreWrapper getLoadMoreWrapper() {
        return mLoadMoreWrapper;
    }

    @Override
    public void setData(final BlackListBean blackListBean) {
        // The divider is added only before the first adapter exists, so repeated refreshes do not
        // stack decorations.
        if (mBlackListAdapter == null) {
            recyclerView.addItemDecoration(DividerItemDecoration.getDefaultDividerTransV(getActivity()));
        }
        mBlackListAdapter = new BlackListAdapter(getContext(), blackListBean.getData());
        mBlackListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final RecyclerView.ViewHolder holder, final int position) {
                // The uid comes from the bean of this setData call, the same list that was passed
                // to the adapter.
                mBlackPresenter.removeBlack(blackListBean.getData().get(position).getUid());
            }

            @Override
            public boolean onItemLongClick(final View view, final RecyclerView.ViewHolder holder, final int position) {
                return false;
            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper<>(mBlackListAdapter);
        initLoadMoreWrapper();
        // Page 1 of 1: the whole list arrives in setData and is not paged.
        notifyLoadMoreWrapper(1, 1);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();
    }

    @Override
    public void setNextPageData(final BlackListBean blackListBean) {

    }

    @Override
    public void setNoData() {
        recyclerView.setVisibility(View.GONE);
        // Hides the list and tells the user that no one is on the blacklist yet.
        ToastUtil.showShort("您暂时没有拉黑的用户");
    }

    @Override
    public void setBlackStatus(final boolean isBlack) {

    }

    @Override
    public void setBlackButtonEnable(final boolean isEnable) {

    }

    @Override
    public void showSnackbar(String msg) {
        // A message containing 成功 marks a successful removal, and the list presenter then reloads
        // the list.
        if (msg.contains("成功")) {
            mBlackListPresenter.onRefersh();
        }
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initData. The list presenter is handed to the base class
        // through getPresenter instead.
        mBlackPresenter.detachView();
    }
}
