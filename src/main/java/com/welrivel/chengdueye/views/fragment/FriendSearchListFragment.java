/*
 * Shows either friend search results or recommended friends in one RecyclerView, with the list
 * adapter wrapped in a LoadMoreWrapper. The presenter is created in initData. It delivers first
 * pages through setData or setRecommendData, which rebuild the adapter and wrapper, and later
 * pages through the setNext methods, which append to the backing list and refresh the current
 * wrapper. onSearch gives the presenter the query and starts a pull-to-refresh. Follow taps on
 * recommendation rows go through a lazily built FollowPresenter, which reports back via
 * setFollowStatusByPos. That presenter and the subscription set are released in onDestroy.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.welrivel.chengdueye.adapter.FriendSearchAdapter;
import com.welrivel.chengdueye.adapter.FriendSearchRecommendAdapter;
import com.welrivel.chengdueye.bean.FriendBaseBean;
import com.welrivel.chengdueye.bean.FriendsRecommend;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.FollowPresenter;
import com.welrivel.chengdueye.presenter.FriendSearchPresenter;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.iview.FollowView;
import com.welrivel.chengdueye.presenter.iview.FriendSearchView;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.views.FriendSearchActivity;
import com.welrivel.chengdueye.views.OtherCenterActivity;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class FriendSearchListFragment extends BaseListFragment implements FriendSearchView, FriendSearchActivity.SearchListener, FollowView {

    /**
     * Null until initData runs, and returned by both attachIBaseListPresenter and getPresenter.
     */
    private FriendSearchPresenter presenter;

    /**
     * Created lazily in setData and handed to the search adapter; unsubscribed in onDestroy.
     */
    private CompositeSubscription mCompositeSubscription;

    private List<FriendBaseBean.ListBean> datas = new ArrayList<>();
    private List<FriendsRecommend.ListBean> datasRecommend = new ArrayList<>();
    private FriendSearchAdapter mFriendSearchAdapter;
    /**
     * Replaced every time a first page of either kind arrives. The append methods and
     * setFollowStatusByPos act on whichever wrapper was built last.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Holds the recommendation adapter. When it is non-null, later first-page calls skip adding
     * another divider.
     */
    private CommonAdapter adapter;

    private FollowPresenter followPresenter;

    //搜索类型
    private int mType = 0;


    public void setSearchType(int type) {
        mType = type;
    }

    @Override
    public void setData(List<FriendBaseBean.ListBean> listData) {
        // Created on the first result page and reused for every later search, since each new
        // adapter receives the same instance.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }

        if (followPresenter == null) {
            followPresenter = new FollowPresenter();
            followPresenter.attachView(this);
        }

        // The divider is added only while no search or recommendation adapter exists yet, so
        // rebuilding the adapter on later searches does not stack dividers.
        if (mFriendSearchAdapter == null && adapter == null) {
            recyclerView.addItemDecoration(DividerItemDecoration.get1pxDividerV(getActivity()));
        }

        datas.clear();
        datas.addAll(listData);
        // A fresh adapter over the same datas list, which was just cleared and refilled. Row
        // positions therefore line up with datas.
        mFriendSearchAdapter = new FriendSearchAdapter(getContext(), datas);
        mFriendSearchAdapter.setSomeData(followPresenter, mCompositeSubscription);
        mLoadMoreWrapper = new LoadMoreWrapper<>(mFriendSearchAdapter);
        initLoadMoreWrapper();
        // The second argument depends only on this page's size: 7 results pass 1, while 10 or more
        // pass 2.
        notifyLoadMoreWrapper(1, datas.size() < 10 ? 1 : 2);
        recyclerView.setAdapter(mLoadMoreWrapper);
        // Called after the new wrapper is attached, so the refresh ends with the new list in
        // place.
        refreshComplete();


        mFriendSearchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes datas directly. A profile opens only for a non-null item with
                // a non-empty uid.
                if (datas.get(position) != null && !TextUtils.isEmpty(datas.get(position).getUid())) {
                    OtherCenterActivity.goOtherCenter(datas.get(position).getUid(), getContext());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void setNextPageData(List<FriendBaseBean.ListBean> listData) {
        // Appends rather than replaces. The check below looks only at this page, so 25 items so
        // far plus 4 new ones still pass 1.
        datas.addAll(listData);
        notifyLoadMoreWrapper(1, listData.size() < 10 ? 1 : 2);
        // This needs setData to have run first; otherwise mLoadMoreWrapper is still null.
        mLoadMoreWrapper.notifyDataSetChanged();

    }

    @Override
    public void setRecommendData(List<FriendsRecommend.ListBean> listData) {
        // The same divider rule as setData: a divider is added only while neither adapter exists.
        if (adapter == null && mFriendSearchAdapter == null) {
            recyclerView.addItemDecoration(DividerItemDecoration.get1pxDividerV(getActivity()));
        }

        datasRecommend.clear();
        datasRecommend.addAll(listData);


        adapter = new FriendSearchRecommendAdapter(getContext(), datasRecommend, new FriendSearchRecommendAdapter.AddFriendListener() {
            @Override
            public void addFriend(String uid, int position) {
                // Recommendations can arrive before any search result, so the FollowPresenter may
                // not exist yet and is built and attached here too.
                if (followPresenter == null) {
                    followPresenter = new FollowPresenter();
                    followPresenter.attachView(FriendSearchListFragment.this);
                }
                if (!TextUtils.isEmpty(uid)) {
                    // The row position travels with the request, so the result can come back
                    // through setFollowStatusByPos for that row.
                    followPresenter.followWithPos(uid, position);
                }


            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(1, datasRecommend.size() < 10 ? 1 : 2);
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The same null and empty-uid check as for search rows, here indexing
                // datasRecommend.
                if (datasRecommend.get(position) != null && !TextUtils.isEmpty(datasRecommend.get(position).getUid())) {
                    OtherCenterActivity.goOtherCenter(datasRecommend.get(position).getUid(), getContext());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setNextRecommendData(List<FriendsRecommend.ListBean> listData) {
        datasRecommend.addAll(listData);
        notifyLoadMoreWrapper(1, listData.size() < 10 ? 1 : 2);
        mLoadMoreWrapper.notifyDataSetChanged();

    }

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        // Returns null if called before initData has run.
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
    protected void initViews(View self, Bundle savedInstanceState) {
        super.initViews(self, savedInstanceState);
    }

    @Override
    protected void initData() {
        presenter = new FriendSearchPresenter();
    }


    public static FriendSearchListFragment newInstance() {
        return new FriendSearchListFragment();
    }

    @Override
    public void onSearch(String searchStr) {
        //重新搜索，并且刷新
        presenter.setSearchStr(searchStr);
        // The query is stored before the refresh starts, so the reload uses the new text.
        mPtrFrame.autoRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (followPresenter != null) {
            // Detached only if it was ever created, which happens on the first result page or on
            // the first follow tap.
            followPresenter.detachView();
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void showSnackbar(String s) {
        // Snackbar requests from the presenters are shown as short toasts.
        ToastUtil.showShort(s);
    }

    @Override
    public void setFollowButtonEnable(boolean isenable) {

    }

    @Override
    public void setFollowStatus(boolean isFollow) {

    }

    @Override
    public void setFollowStatusByPos(boolean isFollow, int pos) {
        // The item's follow flag changes and its row is redrawn. A follow from the search results
        // comes with pos -1 and touches no recommendation.
        if (pos >= 0 && datasRecommend.size() > 0) {
            // pos is the adapter position passed to followWithPos, used directly as the index into
            // datasRecommend.
            datasRecommend.get(pos).setAdd(isFollow);
            mLoadMoreWrapper.notifyItemChanged(pos);
        }

    }


}
