/*
 * Shows the user's own posts as a paged list in the base list fragment's RecyclerView. A
 * CardPresenter is created in initData and is handed to the base class both as its presenter and
 * as its list presenter. The presenter delivers the first page through setData, which builds a new
 * CommunityListAdapter and wraps it in a LoadMoreWrapper. Later pages arrive through
 * setNextPageData, which appends to that adapter. When there is nothing to show, showNoData hides
 * the list and shows a short toast.
 */
package com.welrivel.chengdueye.views.fragment;

import android.view.View;

import com.welrivel.chengdueye.adapter.CommunityListAdapter;
import com.welrivel.chengdueye.bean.CardListBean;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.CardPresenter;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.iview.CardFragmentView;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class CardFragment extends BaseListFragment implements CardFragmentView {

    public CardFragment() {
    }

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        // This is the presenter built in initData, so it is null if asked for before initData
        // runs.
        return mCardPresenter;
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

    private CardPresenter mCardPresenter;
    /**
     * Both fields stay null until the first setData, so getLoadMoreWrapper returns null before
     * then.
     */
    private CommunityListAdapter communityListAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    @Override
    protected void initData() {
        mCardPresenter = new CardPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mCardPresenter;
    }

    @Override
    public void setData(CardListBean cardListBean) {
        //普通视图
        if (communityListAdapter == null) {
            // The adapter is still null only on the first load, so the divider is added once and
            // later refreshes do not stack more dividers.
            recyclerView.addItemDecoration(DividerItemDecoration.getDefaultDividerTransV(getActivity()));
        }
        communityListAdapter = new CommunityListAdapter(getContext(), cardListBean.data.list);

        mLoadMoreWrapper = new LoadMoreWrapper<>(communityListAdapter);

        initLoadMoreWrapper();
        // The page and page count go to the base class before the wrapper is attached to the
        // RecyclerView.
        notifyLoadMoreWrapper(cardListBean.data.page, cardListBean.data.pageCount);
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();  //刷新完成
    }

    @Override
    public void setNextPageData(CardListBean cardListBean) {
        //普通视图
        communityListAdapter.addOrUpdate(cardListBean.data.list, false);
        // This appends to the adapter that setData built, so setData must have run first.
        // Afterwards the whole wrapper is redrawn.
        notifyLoadMoreWrapper(cardListBean.data.page, cardListBean.data.pageCount);
        mLoadMoreWrapper.notifyDataSetChanged();
    }


    @Override
    public void showNoData() {
        recyclerView.setVisibility(View.GONE);
        ToastUtil.showShort("您暂时没有发表过帖子哦");
    }
}
