/*
 * Runs the news search screen, which has a query field, a grid of hot words, a history list and a
 * result list with mixed row types. A query from the search button, the keyboard search action, a
 * hot word or a history row goes to SearchNewsPresenter.search. The presenter reports back through
 * the SearchNewsView callbacks initHotWords, initHistory and setSearchResult. setSearchResult
 * switches between the hot/history panel (ll_fragment1) and the result panel (ll_fragment2). A tap
 * on a result row is routed by item type to a link, a comment screen or a full result list. Video
 * playback is released on pause and told about result-list scrolls.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.adapter.SearchHistoryAdapter;
import com.welrivel.chengdueye.adapter.SearchNewsDelagate.NewsInfoDelagate;
import com.welrivel.chengdueye.adapter.SearchNewsDelagate.SearchMoreDelagate;
import com.welrivel.chengdueye.adapter.SearchNewsDelagate.SearchTitleDelagate;
import com.welrivel.chengdueye.adapter.SearchNewsDelagate.ThreadsInfoDelagate;
import com.welrivel.chengdueye.bean.SearchNewsResult;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.SearchNewsPresenter;
import com.welrivel.chengdueye.presenter.iview.SearchNewsView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.EditorTextSearchUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.views.fragment.SearchNewsListFragment;
import com.welrivel.chengdueye.widget.DividerGridItemDecoration;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.xw.repo.xedittext.XEditText;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchNewsActivity extends BaseAppCompatActivity implements SearchNewsView, EditorTextSearchUtils.OnEditorTextSearchListener {
    /**
     * Panel that holds the hot words and history; setSearchResult shows it only when it gets a
     * null result list.
     */
    @BindView(R.id.ll_fragment1)
    LinearLayout ll_fragment1;

    /**
     * Shown instead of rv_search_result when a search returns an empty, non-null list.
     */
    @BindView(R.id.tv_search_result_tip)
    TextView tv_search_result_tip;

    /**
     * Result panel; setSearchResult shows it for any non-null list, empty or not.
     */
    @BindView(R.id.ll_fragment2)
    LinearLayout ll_fragment2;

    @BindView(R.id.et_search)
    XEditText et_search;

    @BindView(R.id.sv_root)
    NestedScrollView sv_root;

    @BindView(R.id.ll_hot_view)
    LinearLayout ll_hot_view;

    @BindView(R.id.ll_history_view)
    LinearLayout ll_history_view;

    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;

    @BindView(R.id.rv_history)
    RecyclerView rv_history;

    @BindView(R.id.rv_search_result)
    RecyclerView rv_search_result;

    /**
     * Stays null until the first initHotWords call, which marks that the layout manager and
     * divider are already attached to rv_hot.
     */
    private GridLayoutManager layoutManagerHot;

    private LinearLayoutManager layoutManagerHistory;

    /**
     * Built on the first non-empty result; later results only call notifyDataSetChanged on it and
     * do not pass the new list in.
     */
    private MultiItemTypeAdapter<SearchNewsResult.NewInfo> searchResultAdapter;

    private SearchHistoryAdapter searchHistoryAdapter;

    /**
     * Set in initData, so getPresenter returns null until initData has run.
     */
    SearchNewsPresenter presenter;

    private EditorTextSearchUtils utils;

    @BindString(R.string.search_hint_news)
    String search_hint_news;

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_news;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        et_search.setHint(search_hint_news);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from the video library is swallowed so onPause always completes.
        try {
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception ex) {
        }
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        this.utils = new EditorTextSearchUtils(this);
        // Tapping the field's marker empties the query, sends setSearchResult(null, null) to bring
        // back the hot/history panel, and then reopens the keyboard, which setSearchResult had
        // just closed.
        et_search.setOnMarkerClickListener((x, y) -> {
            et_search.setText("");
            setSearchResult(null, null);
            CommonUtils.openKeybord(et_search);
        });
        utils.setOnEditorTextSearchListener(this);
        // When the editor's search action fires, the listener calls onEditorTextSearch, which runs
        // the same search() as the search button.
        utils.doEditorTextSearch(et_search);
    }

    @Override
    protected void initData() {
        presenter = new SearchNewsPresenter();
    }

    @Override
    public void onFailure(Throwable e) {
    }

    @OnClick(R.id.rl_leftMenu)
    void exit() {
        CommonUtils.closeKeybord(et_search);
        finish();
    }

    @OnClick(R.id.tv_search)
    void search() {
        // Writes the current text back into the field and moves the cursor to its end, as hot-word
        // and history taps do, before sending the raw text to the presenter.
        et_search.setText(et_search.getText().toString());
        CommonUtils.moveCursorToLast(et_search);
        presenter.search(et_search.getText().toString());
    }

    @OnClick(R.id.tv_clear_history)
    void clearHistory() {
        presenter.clearHistroy();
    }

    @Override
    public void initHotWords(List<String> datas) {
        // The manager and grid divider are added only once, so repeated calls do not stack
        // dividers, but a new adapter replaces the old one on every call.
        if (layoutManagerHot == null) {
            layoutManagerHot = new GridLayoutManager(this, 3);
            rv_hot.setLayoutManager(layoutManagerHot);
            rv_hot.addItemDecoration(new DividerGridItemDecoration(this));
        }
        // Each cell shows one word, and a tap puts that word in the field and searches it
        // directly.
        rv_hot.setAdapter(new CommonRecyclerAdapter<String>(this, R.layout.view_txt, datas) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_txt, s);
                holder.getConvertView().setOnClickListener(view -> {
                    et_search.setText(s);
                    CommonUtils.moveCursorToLast(et_search);
                    presenter.search(s);
                });
            }
        });
        ll_hot_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void initHistory(List<String> datas) {
        // Configured once; the history list does not scroll on its own (nested scrolling off) and
        // sizes itself to its rows inside the enclosing scroll view.
        if (layoutManagerHistory == null) {
            layoutManagerHistory = new LinearLayoutManager(this);
            layoutManagerHistory.setSmoothScrollbarEnabled(true);
            layoutManagerHistory.setAutoMeasureEnabled(true);
            rv_history.setLayoutManager(layoutManagerHistory);
            rv_history.setHasFixedSize(true);
            rv_history.setNestedScrollingEnabled(false);
            rv_history.addItemDecoration(DividerItemDecoration.get1pxDividerV(this));
        }
        // The first call's list is handed to the adapter; later calls only notify it, so the
        // adapter keeps showing that first list object.
        if (searchHistoryAdapter == null) {
            searchHistoryAdapter = new SearchHistoryAdapter(this, datas);
            rv_history.setAdapter(searchHistoryAdapter);
        } else {
            searchHistoryAdapter.notifyDataSetChanged();
        }

        // The click listener is replaced on each non-empty call, so it indexes the list from that
        // call; a null or empty list hides the section and leaves the old listener in place.
        if (datas != null && datas.size() != 0) {
            searchHistoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    et_search.setText(datas.get(position));
                    CommonUtils.moveCursorToLast(et_search);
                    presenter.search(datas.get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            ll_history_view.setVisibility(View.VISIBLE);
        } else {
            ll_history_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSearchResult(String searchStr, List<SearchNewsResult.NewInfo> newInfoList) {
        // The keyboard is closed on every call, including the null case used to clear the results.
        CommonUtils.closeKeybord(et_search);

        if (newInfoList == null) {
            ll_fragment2.setVisibility(View.GONE);
            ll_fragment1.setVisibility(View.VISIBLE);
        } else {
            ll_fragment1.setVisibility(View.GONE);
            ll_fragment2.setVisibility(View.VISIBLE);
            if (newInfoList.size() > 0) {
                tv_search_result_tip.setVisibility(View.GONE);
                rv_search_result.setVisibility(View.VISIBLE);
                // On the first non-empty result the adapter gets four delegates, one each for
                // title, thread, news and "more" rows. The scroll listener is also added here,
                // once, so listeners do not pile up on later searches.
                if (searchResultAdapter == null) {
                    searchResultAdapter = new MultiItemTypeAdapter<SearchNewsResult.NewInfo>(this, newInfoList);
                    searchResultAdapter.addItemViewDelegate(new SearchTitleDelagate());
                    searchResultAdapter.addItemViewDelegate(new ThreadsInfoDelagate());
                    searchResultAdapter.addItemViewDelegate(new NewsInfoDelagate());
                    searchResultAdapter.addItemViewDelegate(new SearchMoreDelagate());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setSmoothScrollbarEnabled(true);
                    layoutManager.setAutoMeasureEnabled(true);
                    rv_search_result.setLayoutManager(layoutManager);
                    rv_search_result.setHasFixedSize(true);
                    rv_search_result.setNestedScrollingEnabled(false);
                    rv_search_result.setAdapter(searchResultAdapter);
                    rv_search_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            try {
                                // Lets the video library react to rows scrolling out of view; its
                                // exceptions are ignored.
                                JCVideoPlayer.onScroll();
                            } catch (Exception ex) {
                            }
                        }
                    });
                } else {
                    searchResultAdapter.notifyDataSetChanged();
                }

                // The listener is set again on every non-empty result so that it captures this
                // call's newInfoList and searchStr.
                searchResultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Taps that ClickUtils treats as too fast are dropped, and so is any
                        // position past the end of the captured list.
                        if (!ClickUtils.isFastClick()) {
                            if (newInfoList.size() <= position)
                                return;
                            SearchNewsResult.NewInfo newInfo = newInfoList.get(position);
                            // Thread rows, and rows of any type not listed here, open link_url
                            // through ProtocolUtils and log a stat only when the link is
                            // non-empty.
                            if (newInfo.type == SearchNewsResult.NewsType.THREADS_TYPE) {
                                if (!TextUtils.isEmpty(newInfo.link_url)) {
                                    ProtocolUtils.goNext(SearchNewsActivity.this, newInfo.link_url);
                                    saveUMStat(newInfo.link_url, newInfo.title);
                                }
                            } else if (newInfo.type == SearchNewsResult.NewsType.NEWS_TYPE) {
                                if (!TextUtils.isEmpty(newInfo.link_url)) {
                                    ProtocolUtils.goNext(SearchNewsActivity.this, newInfo.link_url);
                                    saveUMStat(newInfo.link_url, newInfo.title);
                                } else {
                                    // News without a link is routed by category. Categories "1",
                                    // "2" and "3" open CommentWithContentActivity for the nid,
                                    // with key_type 0 for "3" and 1 for the others, so category
                                    // "2" sends 1. Category "4" passes link_url on. Any other
                                    // category opens nothing but still logs a stat with an empty
                                    // url.
                                    String url = "";
                                    if (newInfo.category.equals("1") || newInfo.category.equals("2") || newInfo.category.equals("3")) {
                                        url = newInfo.nid;
                                        Intent intent = new Intent(SearchNewsActivity.this, CommentWithContentActivity.class);
                                        int t = 0;
                                        if (newInfo.category.equals("3")) {
                                            t = 0;
                                        } else {
                                            t = 1;
                                        }
                                        intent.putExtra("basecommentwithcontentpresenter.key_type", t);
                                        intent.putExtra("basecommentwithcontentpresenter.key", 0);
                                        intent.putExtra("basecommentwithcontentpresenter.key_nid", newInfo.nid);
                                        startActivity(intent);
                                    } else if (newInfo.category.equals("4")) {
                                        url = newInfo.link_url;
                                        ProtocolUtils.goNext(SearchNewsActivity.this, url);
                                    }
                                    saveUMStat(url, newInfo.title);
                                }
                            } else if (newInfo.type == SearchNewsResult.NewsType.MORE_TYPE) {
                                // The "more" row opens the detail list with its link and the
                                // original query; no stat is logged.
                                Intent intent = new Intent(SearchNewsActivity.this, SearchNewsDetailsActivity.class);
                                intent.putExtra(SearchNewsListFragment.SearchNewsListKey, newInfo.link_url);
                                intent.putExtra(SearchNewsListFragment.SearchNewsStrKey, searchStr);
                                startActivity(intent);
                            } else {
                                if (!TextUtils.isEmpty(newInfo.link_url)) {
                                    ProtocolUtils.goNext(SearchNewsActivity.this, newInfo.link_url);
                                    saveUMStat(newInfo.link_url, newInfo.title);
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            } else {
                rv_search_result.setVisibility(View.GONE);
                tv_search_result_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends a "1_content" event to UMengStatUtils with the opened url and the row title.
     */
    private void saveUMStat(String url, String title) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("url", url);
        eventMap.put("title", title);
        UMengStatUtils.onEventWithData("1_content", eventMap);
    }

    /**
     * Keyboard search action, wired up in initListeners, shares the search button's path.
     */
    @Override
    public void onEditorTextSearch() {
        search();
    }
}
