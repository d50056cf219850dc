/*
 * Shows a paged list of LikeListInfo entries driven by LikeListPresenter, which calls back through
 * the LikeListView methods here. The first page arrives in showList. It wraps the adapter in a
 * LoadMoreWrapper whose footer is the shared loadMoreView. When the wrapper requests more, or
 * retry is tapped, the footer goes to Loading and the presenter loads again. Later pages come
 * through showMore, while showFaild and isLastPage switch the footer to Error or TheEnd. A
 * separate load layout, toggled by isShowLoad and isShowReload, shows either a spinner or a reload
 * button.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.LikeListAdapter;
import com.welrivel.chengdueye.bean.LikeListInfo;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.LikeListPresenter;
import com.welrivel.chengdueye.presenter.iview.LikeListView;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.LoadMoreView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class ActivityLikeList extends BaseAppCompatActivity implements LikeListView {

  @BindView(R.id.toolbar) Toolbar mToolbar;

  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

  @BindView(R.id.reload_layout) RelativeLayout mReloadLayout;

  @BindView(R.id.loadLayout) RelativeLayout mLoadLayout;

  @BindView(R.id.spin_kit) SpinKitView mSpinKitView;

  private LikeListAdapter mAdapter;

  private LikeListPresenter mPresenter;

  /**
   * One footer view is reused by every wrapper showList builds, so its Loading, Error or TheEnd
   * state carries over between pages.
   */
  private LoadMoreView loadMoreView;

  @Override protected MvpView getMvpView() {
    return this;
  }

  @Override protected BasePresenter getPresenter() {
    return mPresenter;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_like_list;
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    // Created here so that showList and the retry listener have a footer to attach and update.
    loadMoreView = new LoadMoreView(getContext());
  }

  @Override protected void initToolbar(Bundle savedInstanceState) {
    mToolbar.setTitle("");
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override protected void initListeners() {
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    mReloadLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        mPresenter.onReloadClick();
      }
    });
  }

  @Override protected void initData() {
    // The presenter exists only from here on, so the reload click handler and getPresenter see it
    // only after initData has run.
    mPresenter = new LikeListPresenter();
  }

  @Override public void showList(LikeListInfo likeListInfo) {
    mAdapter = new LikeListAdapter(getContext(), likeListInfo.commentInfo.list);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    // The wrapper, not mAdapter, becomes the RecyclerView's adapter, which is how the load-more
    // footer appears after the items.
    LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(mAdapter);
    loadMoreWrapper.setLoadMoreView(loadMoreView);
    loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        loadMoreView.setState(LoadMoreView.LoadMoreViewState.Loading);
        mPresenter.load();
      }
    });

    // Retry repeats the load-more action: the footer goes back to Loading, then the presenter
    // loads again.
    loadMoreView.onRetry(new View.OnClickListener() {
      @Override public void onClick(View v) {
        loadMoreView.setState(LoadMoreView.LoadMoreViewState.Loading);
        mPresenter.load();
      }
    });
    mRecyclerView.setAdapter(loadMoreWrapper);
  }

  @Override public void showMore(List<LikeListInfo.CommentInfoBean.ListBean> listBeans) {
    // The new page goes to mAdapter via addOrUpdate. The notify then goes to the wrapper taken
    // from the RecyclerView, so its item count, footer included, is recomputed.
    mAdapter.addOrUpdate(listBeans, false);
    mRecyclerView.getAdapter().notifyDataSetChanged();
  }

  @Override public void showFaild() {
    loadMoreView.setState(LoadMoreView.LoadMoreViewState.Error);
  }

  @Override public void isLastPage() {
    loadMoreView.setState(LoadMoreView.LoadMoreViewState.TheEnd);
  }

  /**
   * isShowLoad and isShowReload share mLoadLayout. True shows the layout with either the spinner
   * or the reload button and hides the other. False hides the whole layout, whichever one was
   * showing.
   */
  @Override public void isShowLoad(boolean isShow) {
    if (isShow) {
      mLoadLayout.setVisibility(View.VISIBLE);
      mReloadLayout.setVisibility(View.GONE);
      mSpinKitView.setVisibility(View.VISIBLE);
    } else {
      mLoadLayout.setVisibility(View.GONE);
    }
  }

  @Override public void isShowReload(boolean isShow) {
    if (isShow) {
      mLoadLayout.setVisibility(View.VISIBLE);
      mReloadLayout.setVisibility(View.VISIBLE);
      mSpinKitView.setVisibility(View.GONE);
    } else {
      mLoadLayout.setVisibility(View.GONE);
    }
  }
}
