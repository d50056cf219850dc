/*
 * Shows one paged search result list, either news or threads, for the type and search text passed
 * through newInstance. The presenter built in initData delivers the first page through setDataNews
 * or setDataThreads, each of which builds a fresh adapter wrapped in a LoadMoreWrapper and
 * installs it on the RecyclerView. Later pages arrive through setNextPageDataNews or
 * setNextPageDataThreads, which append to that adapter. Item taps open a link or a comment screen
 * and log a statistics event, while video playback in the list follows scrolling and is released
 * on pause.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.welrivel.chengdueye.adapter.SearchNewsListAdapter;
import com.welrivel.chengdueye.adapter.SearchThreadsListAdapter;
import com.welrivel.chengdueye.bean.SearchNewsListResult;
import com.welrivel.chengdueye.bean.SearchThreadsListResult;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.SearchNewsDetailsListPresenter;
import com.welrivel.chengdueye.presenter.iview.SearchNewsDetailsListView;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.views.CommentWithContentActivity;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class SearchNewsListFragment extends BaseListFragment implements SearchNewsDetailsListView {
    public static String SearchNewsListKey = "SearchNewsListKey";
    public static String SearchNewsStrKey = "SearchNewsStrKey";
    private LoadMoreWrapper mLoadMoreWrapper;
    private SearchNewsDetailsListPresenter presenter;
    private SearchNewsListAdapter searchNewsListAdapter;
    private SearchThreadsListAdapter searchThreadsListAdapter;
    private String type = null;
    private String searchStr = null;
    private RecyclerView.OnScrollListener videoScrollListener;

    /**
     * Without arguments, type and searchStr stay null and the presenter is built with nulls.
     */
    protected void initData() {
        if (getArguments() != null) {
            this.type = getArguments().getString(SearchNewsListKey);
            this.searchStr = getArguments().getString(SearchNewsStrKey);
        }
        this.presenter = new SearchNewsDetailsListPresenter(this.type, this.searchStr);
    }

    protected IBaseListPresenter attachIBaseListPresenter() {
        return this.presenter;
    }

    /**
     * Null until the first setDataNews or setDataThreads call has created a wrapper.
     */
    protected LoadMoreWrapper getLoadMoreWrapper() {
        return this.mLoadMoreWrapper;
    }

    protected void initListeners() {
    }

    protected MvpView getMvpView() {
        return this;
    }

    protected BasePresenter getPresenter() {
        return this.presenter;
    }

    public static SearchNewsListFragment newInstance(String type, String str) {
        Bundle args = new Bundle();
        args.putString(SearchNewsListKey, type);
        args.putString(SearchNewsStrKey, str);
        SearchNewsListFragment fragment = new SearchNewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops any playing video when the fragment pauses; exceptions from the player are caught and
     * ignored so they do not propagate out of the pause.
     */
    protected void onPauseLazy() {
        super.onPauseLazy();
        try {
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
        }
    }

    /**
     * Logs a "1_content" statistics event whose data maps "url" and "title" to the opened item's
     * link and title.
     */
    private void saveUMStat(String linkUrl, String threadsTilte) {
        Map<String, String> map = new HashMap();
        map.put("url", linkUrl);
        map.put("title", threadsTilte);
        UMengStatUtils.onEventWithData("1_content", map);
    }

    /**
     * Replaces whatever list was showing: a new adapter and wrapper are built from the first page,
     * and page and pageCount go to the base class's load-more handling. The wrapper then becomes
     * the RecyclerView adapter before the refresh is marked complete.
     */
    public void setDataThreads(SearchThreadsListResult threadsListResult) {
        this.searchThreadsListAdapter = new SearchThreadsListAdapter(getContext(), threadsListResult.newInfo.list);
        this.mLoadMoreWrapper = new LoadMoreWrapper(this.searchThreadsListAdapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(threadsListResult.newInfo.page, threadsListResult.newInfo.pageCount);
        this.recyclerView.setAdapter(this.mLoadMoreWrapper);
        // The listener from an earlier call is removed before the new one is added.
        this.recyclerView.removeOnScrollListener(this.videoScrollListener);
        this.videoScrollListener = new RecyclerView.OnScrollListener() {
            // Lets the video player react to every scroll of the list; player exceptions are
            // ignored.
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    JCVideoPlayer.onScroll();
                } catch (Exception e) {
                }
            }
        };
        this.recyclerView.addOnScrollListener(this.videoScrollListener);
        // A thread tap opens its tid_link through ProtocolUtils and logs that link with the
        // subject.
        this.searchThreadsListAdapter.setOnItemClickLisener((data, position) -> {
            ProtocolUtils.goNext(getActivity(), data.tid_link);
            saveUMStat(data.tid_link, data.subject);
        });
        refreshComplete();
    }

    /**
     * Needs an earlier setDataThreads call, since it appends to the searchThreadsListAdapter and
     * refreshes the mLoadMoreWrapper created there.
     */
    public void setNextPageDataThreads(SearchThreadsListResult returnData) {
        this.searchThreadsListAdapter.addOrUpdate(returnData.newInfo.list, false);
        notifyLoadMoreWrapper(returnData.newInfo.page, returnData.newInfo.pageCount);
        this.mLoadMoreWrapper.notifyDataSetChanged();
    }

    /**
     * Same first-page flow as setDataThreads but with the news adapter; no video scroll listener
     * is added here.
     */
    public void setDataNews(SearchNewsListResult newsListResult) {
        this.searchNewsListAdapter = new SearchNewsListAdapter(getContext(), newsListResult.newInfo.list);
        this.mLoadMoreWrapper = new LoadMoreWrapper(this.searchNewsListAdapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(newsListResult.newInfo.page, newsListResult.newInfo.pageCount);
        this.recyclerView.setAdapter(this.mLoadMoreWrapper);
        this.searchNewsListAdapter.setOnItemClickLisener((data, position) -> {
            String nextUrl;
            // Categories "0" and "5" reload the list instead of opening the item
            if (data.category.equals("0") || data.category.equals("5")) {
                this.recyclerView.scrollToPosition(0);
                this.mPtrFrame.autoRefresh();
            } else {
                // An item without link_url opens CommentWithContentActivity by nid, with key_type
                // 0 for category "3" and 1 otherwise; for example category "2" with an empty link
                // gets key_type 1, and the statistics event logs the nid as its url.
                if (TextUtils.isEmpty(data.link_url)) {
                    nextUrl = data.nid;
                    Intent intent = new Intent(getActivity(), CommentWithContentActivity.class);
                    intent.putExtra("basecommentwithcontentpresenter.key_type", data.category.equals("3") ? 0 : 1);
                    intent.putExtra("basecommentwithcontentpresenter.key", 0);
                    intent.putExtra("basecommentwithcontentpresenter.key_nid", data.nid);
                    getActivity().startActivity(intent);
                } else {
                    // With a link, ProtocolUtils handles navigation and the link itself is what
                    // gets logged.
                    nextUrl = data.link_url;
                    ProtocolUtils.goNext(getActivity(), nextUrl);
                }
                saveUMStat(nextUrl, data.title);
            }
        });
        refreshComplete();
    }

    /**
     * Needs an earlier setDataNews call, since it updates the news adapter and the wrapper created
     * there.
     */
    public void setNextPageDataNews(SearchNewsListResult returnData) {
        this.searchNewsListAdapter.addOrUpdate(returnData.newInfo.list, false);
        notifyLoadMoreWrapper(returnData.newInfo.page, returnData.newInfo.pageCount);
        this.mLoadMoreWrapper.notifyDataSetChanged();
    }
}
