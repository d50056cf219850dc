/*
 * Shows the news-tip list in pages driven by a presenter. setData builds a fresh list and adapter
 * from the first page, setNextPageData appends later pages to that same list, and setNoData hides
 * the list. Items are drawn by three item delegates inside a load-more wrapper, which the base
 * class reads through getLoadMoreWrapper. Tapping an item opens the comment-with-content screen
 * with that post's data.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrivel.chengdueye.adapter.BbsNoImageItemDelagate;
import com.welrivel.chengdueye.adapter.BbsOneImageItemDelagate;
import com.welrivel.chengdueye.adapter.BbsThreeImagesItemDelagate;
import com.welrivel.chengdueye.bean.BrokeTheNewsData;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.BrokeTheNewsListPresenter;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.iview.BrokeTheNewsListView;
import com.welrivel.chengdueye.views.CommentWithContentActivity;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 爆料列表
 */

public class BrokeTheNewsListFragment extends BaseListFragment implements BrokeTheNewsListView {


    private BrokeTheNewsListPresenter mBrokeTheNewsListPresenter;
    /**
     * Backing list shared with the adapter; it is null until setData runs, so setNextPageData
     * needs setData first.
     */
    private List<BrokeTheNewsData.BaoliaoBean.ListBean> mCommonLists;
    private MultiItemTypeAdapter mMultiItemTypeAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private RecyclerView mDecoratedRecyclerView;


    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mBrokeTheNewsListPresenter;
    }

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        return mBrokeTheNewsListPresenter;
    }

    @Override
    protected LoadMoreWrapper getLoadMoreWrapper() {
        return mLoadMoreWrapper;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        mBrokeTheNewsListPresenter = new BrokeTheNewsListPresenter();
    }


    @Override
    public void setData(BrokeTheNewsData baoliao) {

        mCommonLists = new ArrayList<>();
        // The optional pinned item goes first, so positions count it: with a top item and ten
        // posts, position 0 is the top item and post n sits at n+1.
        if (baoliao.getTopInfo() != null) {
            mCommonLists.add(baoliao.getTopInfo());
        }
        mCommonLists.addAll(baoliao.getBaoliao().getList());

        mMultiItemTypeAdapter = new MultiItemTypeAdapter(getContext(), mCommonLists);
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsNoImageItemDelagate());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsOneImageItemDelagate());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsThreeImagesItemDelagate());
        mMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the tapped post, its pid and uid, and the value 2 under the
                // basecommentwithcontentpresenter keys; the post is cast to Serializable for
                // putExtra.
                Intent intent = new Intent(getContext(), CommentWithContentActivity.class);
                intent.putExtra("basecommentwithcontentpresenter.key_data", (Serializable) mCommonLists.get(position));
                intent.putExtra("basecommentwithcontentpresenter.key_nid", mCommonLists.get(position).getPid());
                intent.putExtra("basecommentwithcontentpresenter.key_uid", mCommonLists.get(position).getUid());
                intent.putExtra("basecommentwithcontentpresenter.key", 2);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });

        // Rebuilt on each setData, so getLoadMoreWrapper returns the newest wrapper only after
        // this line.
        mLoadMoreWrapper = new LoadMoreWrapper<>(mMultiItemTypeAdapter);

        initLoadMoreWrapper();
        // Hands the page number and page count to the base class for its load-more state.
        notifyLoadMoreWrapper(baoliao.getBaoliao().getPage(), baoliao.getBaoliao().getPageCount());

        // Adds the 1px divider once per RecyclerView instance, so repeated setData calls do not
        // stack dividers.
        if (mDecoratedRecyclerView != recyclerView) {
            recyclerView.addItemDecoration(DividerItemDecoration.get1pxDividerV(getContext()));
            mDecoratedRecyclerView = recyclerView;
        }
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(mLoadMoreWrapper);
        // Tells the base class that this refresh has finished.
        refreshComplete();

    }

    @Override
    public void setNextPageData(BrokeTheNewsData data) {
        // Appends in place to the list the adapter already holds, then updates paging and notifies
        // the outer wrapper.
        mCommonLists.addAll(data.getBaoliao().getList());
        notifyLoadMoreWrapper(
                data.getBaoliao().getPage(),
                data.getBaoliao().getPageCount()
        );
        mLoadMoreWrapper.notifyDataSetChanged();//适配数据变化
    }

    @Override
    public void setNoData() {
        // Only hides the list; setData makes it visible again.
        recyclerView.setVisibility(View.GONE);
    }
}
