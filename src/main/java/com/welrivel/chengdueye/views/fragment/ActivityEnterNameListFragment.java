/*
 * Shows a paged list of activity entries in a RecyclerView, fed by ActivityEnterNameListPresenter
 * through the ActivityEnterNameListView callbacks. initData creates the presenter, which the base
 * list fragment reaches through attachIBaseListPresenter and getPresenter. setData builds the
 * adapter and its LoadMoreWrapper for the first page, setNextPageData updates the wrapper for
 * later pages, and setNoData hides the list. While the list is used, its scroll state is also
 * posted on the default EventBus as a ScrollEvent.
 */
package com.welrivel.chengdueye.views.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.ActivityEnterNameNewListAdapter;
import com.welrivel.chengdueye.bean.ActivityEnterNameBean;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.event.ScrollEvent;
import com.welrivel.chengdueye.presenter.ActivityEnterNameListPresenter;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.iview.ActivityEnterNameListView;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.widget.SuperCardView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import org.greenrobot.eventbus.EventBus;

public class ActivityEnterNameListFragment extends BaseListFragment implements ActivityEnterNameListView {

    /**
     * Created in initData and null before it, so the two presenter getters return null if they are
     * called any earlier.
     */
    private ActivityEnterNameListPresenter mActivityEnterNameListPresenter;
    private ActivityEnterNameNewListAdapter mActivityEnterNameListAdapter;
    /**
     * Replaced on every setData call; getLoadMoreWrapper returns whichever wrapper is current.
     */
    private LoadMoreWrapper mLoadMoreWrapper;

    public ActivityEnterNameListFragment() {
    }

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        return mActivityEnterNameListPresenter;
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
        return mActivityEnterNameListPresenter;
    }

    @Override
    protected void initListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 将滚动状态通过事件发布出去
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Idle and settling, where a fling is coasting to a stop, both post 0. Only
                    // dragging, where a finger is moving the list, reaches the else branch and
                    // posts 1.
                    EventBus.getDefault().post(new ScrollEvent(0));
                } else {
                    EventBus.getDefault().post(new ScrollEvent(1));
                }
            }
        });
    }

    @Override
    protected void initData() {
        mActivityEnterNameListPresenter = new ActivityEnterNameListPresenter();
    }

    @Override
    public void setData(final ActivityEnterNameBean activityEnterNameBean) {
        // A new adapter on each call, over this bean's list, which the presenter appends later
        // pages to; the click listener is attached again and wrapped in a new wrapper.
        mActivityEnterNameListAdapter = new ActivityEnterNameNewListAdapter(getContext(), activityEnterNameBean.getActivity().
                getList());

        mActivityEnterNameListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SuperCardView card = (SuperCardView) view.findViewById(R.id.card_view);
                // The link is read from the adapter's current data at the clicked position, and
                // the tapped row's card view is passed along with it.
                ProtocolUtils.goNext(getActivity(), mActivityEnterNameListAdapter.getDatas().get(position).getLink(), card);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The field is assigned before initLoadMoreWrapper and notifyLoadMoreWrapper run, so
        // getLoadMoreWrapper already returns this new wrapper during those calls.
        mLoadMoreWrapper = new LoadMoreWrapper<>(mActivityEnterNameListAdapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(activityEnterNameBean.getActivity().getPage(), activityEnterNameBean.getActivity().
                getPageCount());
        // Undoes an earlier setNoData, which set the list to GONE.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();
    }

    @Override
    public void setNextPageData(final ActivityEnterNameBean activityEnterNameBean) {
        // No items are added here. The wrapper is given the new page and page count and is then
        // redrawn over the list the adapter already holds.
        notifyLoadMoreWrapper(activityEnterNameBean.getActivity().getPage(), activityEnterNameBean.getActivity().
                getPageCount());
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void setNoData() {
        // Only hides the list; the adapter and wrapper from an earlier setData stay in place.
        recyclerView.setVisibility(View.GONE);
    }
}
