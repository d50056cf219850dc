/*
 * Base for a pull-to-refresh list screen. A SpringView with a custom header wraps a RecyclerView
 * whose adapter starts as an EmptyWrapper showing a loading, error or empty state. initViews gets
 * the presenter from the subclass, installs the layout manager and refresh listener, and shows the
 * loading state; a pull calls the presenter's onRefersh. Once initLoadMoreWrapper has run with a
 * wrapper from the subclass, reaching the list end asks the presenter for the next page.
 * notifyLoadMoreWrapper, onFailure and onFailureNextPage then move the empty and load-more views
 * between states.
 */
package com.welrivel.chengdueye.core;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.widget.DIYHeader;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.EmptyWrapperView;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.LoadMoreView;
import com.liaoinstan.springview.widget.SpringView;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

abstract public class BaseDIYListFragment extends BaseLazyFragment implements MvpView {

    @BindView(R.id.root_layout)
    protected FrameLayout mRootLayout;
    @BindView(R.id.springView)
    protected SpringView springView;
    @BindView(R.id.baseRecyclerView)
    protected RecyclerView recyclerView;

    protected EmptyWrapperView emptyWrapperView;
    protected LinearLayoutManager layoutManager;
    private LoadMoreView loadMoreView;
    protected EmptyWrapper mEmptyWrapper;
    /**
     * Set in initViews from attachIBaseListPresenter. Refresh, retry and load-more callbacks all
     * call it without a null check, so it must be set before any of them fire.
     */
    private IBaseListPresenter presenter;
    private LoadMoreWrapper mLoadMoreWrapper;


    /**
     * The empty view and wrapper are built on the first call for each inflated list. Later calls
     * just change the state and redraw the existing wrapper, without replacing the adapter.
     */
    public void setEmptyView(EmptyWrapperView.EmptyViewState state) {
        // Reused across calls; initViews nulls it so each newly inflated view gets a fresh one.
        if (emptyWrapperView == null) {
            emptyWrapperView = new EmptyWrapperView(getContext());
        }
        emptyWrapperView.setState(state);

        if (mEmptyWrapper == null) {
            // The inner adapter gets null data and layout id -1, and its binding methods do
            // nothing. It only serves as the base over which the EmptyWrapper draws the state
            // view.
            mEmptyWrapper = new EmptyWrapper(new CommonRecyclerAdapter<Object>(getActivity(), -1, null) {

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                }

                @Override
                protected void convert(ViewHolder holder, Object o, int position) {

                }

            });
            mEmptyWrapper.setEmptyView(emptyWrapperView);
            // Installing the wrapper replaces whatever adapter the list had, so the state view
            // takes over the list.
            recyclerView.setAdapter(mEmptyWrapper);

        } else {
            mEmptyWrapper.notifyDataSetChanged();
        }

    }

    /**
     * Called once per initViews. Its result backs every refresh, retry and load-more request.
     */
    abstract protected IBaseListPresenter attachIBaseListPresenter();


    @Override
    protected int getLayoutId() {
        return R.layout.base_diy_fragment_list;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Fetched before the listeners below are set, because they call the presenter.
        presenter = attachIBaseListPresenter();
        // Guarded so the layout manager and fixed size are set only once for each inflated list.
        if (recyclerView.getLayoutManager() == null) {
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
        }
        // The wrapper and empty view belong to the previous list, if any, so they are rebuilt.
        mEmptyWrapper = null;
        emptyWrapperView = null;
        // Each new view starts in the loading state until the presenter reports back.
        setEmptyView(EmptyWrapperView.EmptyViewState.loading);
        // Only the top edge can be pulled, which matches the empty onLoadmore callback below.
        // Paging goes through initLoadMoreWrapper instead.
        springView.setGive(SpringView.Give.TOP);

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.onRefersh();
            }

            @Override
            public void onLoadmore() {


            }
        });

        springView.setHeader(new DIYHeader(getContext()));
    }

    @Override
    public boolean checkCanRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // Pull-to-refresh is allowed only while the content cannot scroll further up, using the
        // library's default test.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }


    //为这个recyclerView添加默认的加载更多功能
    protected void initLoadMoreWrapper() {
        // Any previous wrapper is dropped, and the subclass is asked for a new one on every call.
        if (mLoadMoreWrapper != null)
            mLoadMoreWrapper = null;

        mLoadMoreWrapper = getLoadMoreWrapper();
        // If the subclass returns null, no load-more view or listener is set up and paging stays
        // off.
        if (mLoadMoreWrapper != null) {

            // The LoadMoreView is kept across calls and given to each new wrapper, so its current
            // state carries over.
            if (loadMoreView == null)
                loadMoreView = new LoadMoreView(getContext());
            mLoadMoreWrapper.setLoadMoreView(loadMoreView);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Asks for the next page only when the view reports it can load. The view is
                    // marked Loading before the presenter is called.
                    if (loadMoreView.isCanLoadMore()) {
                        loadMoreView.setState(LoadMoreView.LoadMoreViewState.Loading);
                        presenter.onLoadMore();

                    }


                }
            });

            // Retry skips the isCanLoadMore check and always asks for the next page again.
            loadMoreView.onRetry(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    loadMoreView.setState(LoadMoreView.LoadMoreViewState.Loading);
                    presenter.onLoadMore();
                }
            });

        }
    }

     abstract protected LoadMoreWrapper getLoadMoreWrapper();

    /**
     * Compares page numbers as given. For example, page 3 with pageCount 3 gives TheEnd, page 2 of
     * 3 gives Normal, and pageCount 0 gives TheEnd for any page of 0 or more. Does nothing until
     * initLoadMoreWrapper has built the view.
     */
    protected void notifyLoadMoreWrapper(int page, int pageCount) {


        if (loadMoreView != null) {
            if (page >= pageCount)
                loadMoreView.setState(LoadMoreView.LoadMoreViewState.TheEnd);
            else
                loadMoreView.setState(LoadMoreView.LoadMoreViewState.Normal);

        }

    }

    @Override
    public void onFailure(Throwable throwable) {


        // A failed first load or refresh turns the state view into the error state. Its retry
        // switches back to loading and refreshes again. setEmptyView has just created the view, so
        // the check below always passes.
        setEmptyView(EmptyWrapperView.EmptyViewState.error);
        if (emptyWrapperView != null) {
            emptyWrapperView.onRetry(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setEmptyView(EmptyWrapperView.EmptyViewState.loading);
                    presenter.onRefersh();
                }
            });
        }
        // Ends the pull animation so it does not keep running after a failed pull.
        refreshComplete();


    }

    @Override
    public void onFailureNextPage() {

        // A failed next page only switches the footer to Error, whose retry click reissues
        // onLoadMore. Rows already loaded stay.
        if (loadMoreView != null)
            loadMoreView.setState(LoadMoreView.LoadMoreViewState.Error);
    }

    public void refreshComplete() {
        springView.onFinishFreshAndLoad();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases the LoadMoreView after the base teardown, which unbinds the views.
        if (loadMoreView != null)
            loadMoreView.onDestroy();
    }

    public void refresh() {
        // Shows loading before asking the presenter, so the list displays loading until a result
        // or failure comes back.
        setEmptyView(EmptyWrapperView.EmptyViewState.loading);
        presenter.onRefersh();
    }

    public void setLoad() {
        if (emptyWrapperView == null) {
            emptyWrapperView = new EmptyWrapperView(getContext());
        }
        emptyWrapperView.setState(EmptyWrapperView.EmptyViewState.loading);
        // Uses mEmptyWrapper without a check, so setEmptyView must have run first. Re-setting the
        // adapter replaces any data adapter with the loading view.
        mEmptyWrapper.setEmptyView(emptyWrapperView);
        recyclerView.setAdapter(mEmptyWrapper);
    }
}
