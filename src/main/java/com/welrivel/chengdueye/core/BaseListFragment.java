/*
 * Base fragment for a pull-to-refresh list: it binds a frame layout, a PtrClassicFrameLayout and a
 * RecyclerView, and drives a presenter supplied by the subclass. initViews gets the presenter,
 * adds a linear layout manager if none is set, shows a loading placeholder through an
 * empty-wrapper adapter, and keeps pull-to-refresh disabled until initLoadMoreWrapper runs. Pulls
 * and error retries call presenter.onRefersh, while load-more scrolling and its retry call
 * presenter.onLoadMore. Results come back through onFailure, onFailureNextPage,
 * notifyLoadMoreWrapper and refreshComplete. The empty view, the placeholder wrapper and the
 * load-more view are created once and then reused.
 */
package com.welrivel.chengdueye.core;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindInt;
import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.EmptyWrapperView;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.LoadMoreView;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class BaseListFragment extends BaseLazyFragment implements MvpView {
    @BindView(R.id.root_layout)
    protected FrameLayout mRootLayout;
    @BindView(R.id.basePtrFrame)
    protected PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.baseRecyclerView)
    protected RecyclerView recyclerView;
    /**
     * Created lazily by setEmptyView or setLoad; its state decides whether loading or error is
     * shown.
     */
    protected EmptyWrapperView emptyWrapperView;
    /**
     * Placeholder adapter shown before list data exists; setLoad relies on it having been created
     * already.
     */
    protected EmptyWrapper mEmptyWrapper;
    protected LinearLayoutManager layoutManager;
    /**
     * Replaced on every initLoadMoreWrapper call with whatever the subclass returns.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Created once and reused across initLoadMoreWrapper calls, so its state carries over.
     */
    private LoadMoreView loadMoreView;
    /**
     * Delay in milliseconds between a pull gesture and the presenter refresh call.
     */
    @BindInt(R.integer.refresh_delay)
    protected int refresh_delay;
    /**
     * Assigned in initViews; every refresh, retry and load-more path calls through it.
     */
    IBaseListPresenter presenter;

    /**
     * The first call creates the empty view and the placeholder adapter and sets it on the
     * RecyclerView. Later calls change the state and notify the existing wrapper, setting it again
     * on a RecyclerView that has no adapter yet.
     */
    public void setEmptyView(EmptyWrapperView.EmptyViewState status) {
        if (emptyWrapperView == null) {
            emptyWrapperView = new EmptyWrapperView(getContext());
        }
        this.emptyWrapperView.setState(status);
        if (mEmptyWrapper == null) {
            // 空的占位adapter，只用于显示emptyView
            mEmptyWrapper = new EmptyWrapper<>(new CommonRecyclerAdapter(getActivity(), -1, null) {
                @Override
                protected void convert(ViewHolder holder, Object item, final int position) {
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }
            });
            mEmptyWrapper.setEmptyView(this.emptyWrapperView);//设置注入emptyView
            recyclerView.setAdapter(mEmptyWrapper);
        } else if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(mEmptyWrapper);
        } else {
            // If another adapter is currently set, this only notifies the detached placeholder and
            // the list on screen is unchanged.
            mEmptyWrapper.notifyDataSetChanged();
        }

    }

    /**
     * Called once per initViews call to supply the presenter.
     */
    protected abstract IBaseListPresenter attachIBaseListPresenter();

    /**
     * May return null, in which case no load-more view or listeners are wired.
     */
    protected abstract LoadMoreWrapper getLoadMoreWrapper();


    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_list;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Must come first, because the handlers set up below call the presenter.
        presenter = attachIBaseListPresenter();
        // A layout manager set beforehand is kept, and the layoutManager field then stays null.
        if (recyclerView.getLayoutManager() == null) {
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);

        }
        setEmptyView(EmptyWrapperView.EmptyViewState.loading);


        // Pull-to-refresh stays off until initLoadMoreWrapper enables it.
        mPtrFrame.setEnabled(false);
        mPtrFrame.disableWhenHorizontalMove(true);

        CommonUtils.setHeader(mPtrFrame);

        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                try {
                    // The try covers only the scheduling; onRefersh runs later on the view's
                    // thread, outside it.
                    frame.postDelayed(() -> presenter.onRefersh(), refresh_delay);
                } catch (Exception e) {


                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                // Routed through checkCanRefresh so subclasses can change when a pull may start.
                return checkCanRefresh(frame, content, header);
            }
        });
    }

    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {

        // The default lets a pull start only when the content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
                header);
    }


    protected void initLoadMoreWrapper() {
        // Enabling pull here ties pull-to-refresh to the point at which paging is set up.
        mPtrFrame.setEnabled(true);
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper = null;
        }
        mLoadMoreWrapper = getLoadMoreWrapper();
        if (mLoadMoreWrapper != null) {
            if (loadMoreView == null) {
                loadMoreView = new LoadMoreView(getContext());
            }
            mLoadMoreWrapper.setLoadMoreView(loadMoreView);
            // Scroll-triggered loads are dropped unless isCanLoadMore allows them; the state
            // switches to Loading before the request.
            mLoadMoreWrapper.setOnLoadMoreListener(() -> {
                if (loadMoreView.isCanLoadMore()) {
                    loadMoreView.setState(LoadMoreView.LoadMoreViewState.Loading);
                    presenter.onLoadMore();
                }
            });
            // Retry skips the isCanLoadMore check and always requests the next page.
            loadMoreView.onRetry(
                    (view) -> {
                        loadMoreView.setState(LoadMoreView.LoadMoreViewState.Loading);
                        presenter.onLoadMore();
                    });
        }
    }


    protected void notifyLoadMoreWrapper(int currentPageIndex, int totalPageCount) {
        if (loadMoreView != null) {
            // For example, page 3 of 3 gives TheEnd, page 2 of 3 gives Normal, and page 0 of 0
            // also gives TheEnd.
            if (currentPageIndex >= totalPageCount) {

                loadMoreView.setState(LoadMoreView.LoadMoreViewState.TheEnd);

            } else {

                loadMoreView.setState(LoadMoreView.LoadMoreViewState.Normal);
            }
        }
    }


    /**
     * 判断链接失败
     */
    @Override
    public void onFailure(Throwable res) {
        setEmptyView(EmptyWrapperView.EmptyViewState.error);
        if (emptyWrapperView != null) {
            // A fresh retry listener is attached on each failure; a tap switches to loading and
            // reloads from the first refresh.
            emptyWrapperView.onRetry(
                    view -> {
                        setEmptyView(EmptyWrapperView.EmptyViewState.loading);
                        presenter.onRefersh();
                    });
        }

        // Ends any running pull animation so the error view is not left under a spinning header.
        refreshComplete();
    }

    /**
     * 判断是否连接失败分页
     */
    @Override
    public void onFailureNextPage() {

        // Does nothing until initLoadMoreWrapper has created the load-more view.
        if (loadMoreView != null) {

            loadMoreView.setState(LoadMoreView.LoadMoreViewState.Error);
        }
    }

    /**
     * 停止刷新
     */
    public void refreshComplete() {
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (loadMoreView != null) {
            // Releases the reused load-more view along with the fragment's view.
            loadMoreView.onDestroy();
        }
    }

    /**
     * 显示加载状态并重新刷新
     */
    public void refresh() {
        // The placeholder is switched to loading before the request so that the state is visible
        // while it runs.
        setEmptyView(EmptyWrapperView.EmptyViewState.loading);
        presenter.onRefersh();

    }


    /**
     * 重新设置加载中的emptyView
     */
    public void setLoad() {
        if (emptyWrapperView == null) {
            emptyWrapperView = new EmptyWrapperView(getContext());
        }
        this.emptyWrapperView.setState(EmptyWrapperView.EmptyViewState.loading);
        // Unlike setEmptyView, this always replaces the current adapter, so any list adapter gives
        // way to the placeholder.
        mEmptyWrapper.setEmptyView(this.emptyWrapperView);//设置注入emptyView
        recyclerView.setAdapter(mEmptyWrapper);
    }


}
