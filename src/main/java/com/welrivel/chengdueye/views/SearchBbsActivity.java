/*
 * Search screen for posts and news, which shows hot words and history until a search returns
 * results. The activity is the `SearchNewsView` for `SearchBbsPresenter`: it sends `search` and
 * `clearHistroy` requests, and the presenter fills the screen through `initHotWords`,
 * `initHistory` and `setSearchResult`. Each entry point (keyboard search action, search button,
 * hot-word tap, history tap) writes the query into `et_search`, moves the cursor to the end and
 * calls `presenter.search`. `setSearchResult` switches between the hot/history panel and the
 * result panel. Taps on a result are routed by item type to a link, a comment page or a full
 * result list, and most of them log a stats event.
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
import com.welrivel.chengdueye.presenter.SearchBbsPresenter;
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

public class SearchBbsActivity extends BaseAppCompatActivity implements SearchNewsView, EditorTextSearchUtils.OnEditorTextSearchListener {

    @BindView(R.id.ll_fragment1)
    LinearLayout ll_fragment1;
    @BindView(R.id.ll_fragment2)
    LinearLayout ll_fragment2;
    @BindView(R.id.tv_search_result_tip)
    TextView tv_search_result_tip;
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

    @BindString(R.string.search_hint_news)
    String search_hint_news;

    /**
     * Built on the first non-empty result and kept afterwards. Later non-empty results only call
     * `notifyDataSetChanged` on it and do not pass it the new list.
     */
    private MultiItemTypeAdapter<SearchNewsResult.NewInfo> searchResultAdapter;
    /**
     * The layout managers double as "already set up" flags, so each list gets its layout manager
     * and divider decoration only once, however often the presenter calls back.
     */
    private GridLayoutManager layoutManagerHot;
    private LinearLayoutManager layoutManagerHistory;
    private SearchHistoryAdapter searchHistoryAdapter;
    private EditorTextSearchUtils utils;

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Assigned in `initData`; until then both this field and `getPresenter()` are null.
     */
    SearchBbsPresenter presenter;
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
        // Any exception from the video player is swallowed, so pausing the screen does not fail
        // because of the player.
        try {
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {}
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        utils = new EditorTextSearchUtils(this);
        // The marker tap empties the box and calls `setSearchResult(null, null)`, which brings the
        // hot/history panel back. It then reopens the keyboard for a new query.
        et_search.setOnMarkerClickListener((x,y) -> {
            et_search.setText("");
            setSearchResult(null,null);
            CommonUtils.openKeybord(et_search);
        });
        utils.setOnEditorTextSearchListener(this);
        // Watches `et_search` for the keyboard's search action, which arrives through
        // `onEditorTextSearch` and runs the same `search()` as the button.
        utils.doEditorTextSearch(et_search);
    }

    @Override
    protected void initData() {
        presenter = new SearchBbsPresenter();
    }

    /**
     * Errors from the presenter are ignored, and the screen keeps whatever it last showed.
     */
    @Override
    public void onFailure(Throwable e) {


    }

    @OnClick(R.id.rl_leftMenu)
    void exit() {
        // The keyboard is hidden first so it does not stay open over the screen that comes back
        // after `finish()`.
        CommonUtils.closeKeybord(et_search);
        finish();
    }

    @Override
    public void onEditorTextSearch() {
        search();
    }

    @OnClick(R.id.tv_search)
    void search() {

        // Writing the text back and then moving the cursor leaves the caret after the last
        // character. The current box text is what gets sent to the presenter.
        String txt = et_search.getText().toString();
        et_search.setText(txt);
        CommonUtils.moveCursorToLast(et_search);
        presenter.search(et_search.getText().toString());
    }

    @OnClick(R.id.tv_clear_history)
    void clearHistory() {
        presenter.clearHistroy();
    }

    @Override
    public void initHotWords(List<String> datas) {
        if (layoutManagerHot == null) {
            // Three columns, so for example seven hot words fill three rows (3, 3 and 1).
            layoutManagerHot = new GridLayoutManager(this, 3);
            rv_hot.setLayoutManager(layoutManagerHot);
            rv_hot.addItemDecoration(new DividerGridItemDecoration(this));
        }

        // A new adapter is set on each call. Each cell's click captures its own word `s`, fills
        // the box with it and searches for that exact word.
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
        // The hot panel is shown once words are bound. Nothing here hides it again, even for an
        // empty list.
        ll_hot_view.setVisibility(View.VISIBLE);
    }


    @Override
    public void initHistory(final List<String> datas) {
        if (layoutManagerHistory == null) {
            layoutManagerHistory = new LinearLayoutManager(this);
            layoutManagerHistory.setSmoothScrollbarEnabled(true);
            layoutManagerHistory.setAutoMeasureEnabled(true);
            rv_history.setLayoutManager(layoutManagerHistory);
            // Nested scrolling is turned off so this list does not run its own scroll inside the
            // screen's scrolling layout.
            rv_history.setHasFixedSize(true);
            rv_history.setNestedScrollingEnabled(false);
            rv_history.addItemDecoration( DividerItemDecoration.get1pxDividerV(this));
        }

        // Only the first call passes `datas` to the adapter; later calls just ask the existing
        // adapter to redraw.
        if (searchHistoryAdapter == null) {
            searchHistoryAdapter = new SearchHistoryAdapter(this, datas);
            rv_history.setAdapter(searchHistoryAdapter);
        } else {
            searchHistoryAdapter.notifyDataSetChanged();
        }

        // A null or empty list hides the history block. Otherwise the click listener is set again
        // so that a tap at `position` reads from this call's `datas` and searches that entry.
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
    public void setSearchResult(String searchStr, final List<SearchNewsResult.NewInfo> newInfoList) {
        // The keyboard closes for every result, including the null reset from the clear marker.
        CommonUtils.closeKeybord(et_search);
        // A null list means "no search": the hot/history panel is shown. A list of size 0 shows
        // the result panel with the tip text in place of the list.
        if (newInfoList == null) {
            ll_fragment2.setVisibility(View.GONE);
            ll_fragment1.setVisibility(View.VISIBLE);
        } else {
            ll_fragment1.setVisibility(View.GONE);
            ll_fragment2.setVisibility(View.VISIBLE);
            if (newInfoList.size() > 0) {
                tv_search_result_tip.setVisibility(View.GONE);
                rv_search_result.setVisibility(View.VISIBLE);
                // On first use, four delegates are registered. `MultiItemTypeAdapter` picks, for
                // each item, the delegate that claims it (title, thread, news or "more" row). The
                // list is also laid out to size itself inside the scrolling parent.
                if (searchResultAdapter == null) {
                    searchResultAdapter = new MultiItemTypeAdapter<>(this, newInfoList);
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
                    // Each scroll is forwarded to the video player, with any exception swallowed
                    // so a scroll never fails because of the player.
                    rv_search_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            try {
                                JCVideoPlayer.onScroll();
                            } catch (Exception e) {}
                        }
                    });
                } else {
                    searchResultAdapter.notifyDataSetChanged();
                }

                // The listener is replaced on every non-empty result, so taps use this call's
                // `newInfoList` and `searchStr`.
                searchResultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // A quick repeat tap is dropped, which keeps one tap from opening two
                        // screens.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }

                        // A position past the end of the list is ignored.
                        if (newInfoList.size() > position) {
                            SearchNewsResult.NewInfo newInfo = newInfoList.get(position);
                            // Posts open their `link_url` only when it is non-empty; without a
                            // link the tap does nothing and nothing is logged.
                            if (newInfo.type == SearchNewsResult.NewsType.THREADS_TYPE) {         // 贴子
                                if (!TextUtils.isEmpty(newInfo.link_url)) {
                                    ProtocolUtils.goNext(SearchBbsActivity.this, newInfo.link_url);
                                    saveUMStat(newInfo.link_url, newInfo.title);
                                }
                            } else if (newInfo.type == SearchNewsResult.NewsType.NEWS_TYPE) {     // 新闻
                                if (!TextUtils.isEmpty(newInfo.link_url)) {
                                    ProtocolUtils.goNext(SearchBbsActivity.this, newInfo.link_url);
                                    saveUMStat(newInfo.link_url, newInfo.title);
                                } else {
                                    // A news item without a link is routed by category. "1", "2"
                                    // and "3" open `CommentWithContentActivity` with the item's
                                    // `nid`, and `key_type` is 0 for "3" and 1 otherwise. "4"
                                    // opens `link_url`. For example, category "2" sends `key_type`
                                    // 1 and logs `nid` as the url. Any other category opens
                                    // nothing but still logs an empty url.
                                    String url = "";
                                    if (newInfo.category.equals("1") || newInfo.category.equals("2") || newInfo.category.equals("3")) {
                                        url = newInfo.nid;
                                        Intent intent = new Intent(SearchBbsActivity.this, CommentWithContentActivity.class);
                                        intent.putExtra("basecommentwithcontentpresenter.key_type", newInfo.category.equals("3") ? 0 : 1);
                                        intent.putExtra("basecommentwithcontentpresenter.key", 0);
                                        intent.putExtra("basecommentwithcontentpresenter.key_nid", newInfo.nid);
                                        startActivity(intent);
                                    } else if (newInfo.category.equals("4")) {
                                        url = newInfo.link_url;
                                        ProtocolUtils.goNext(SearchBbsActivity.this, url);
                                    }
                                    saveUMStat(url, newInfo.title);
                                }
                            } else if (newInfo.type == SearchNewsResult.NewsType.MORE_TYPE) {     // 更多
                                // The "more" row opens the full result list for its `link_url` and
                                // the original query string. This branch logs no stats event.
                                Intent intent = new Intent(SearchBbsActivity.this, SearchNewsDetailsActivity.class);
                                intent.putExtra(SearchNewsListFragment.SearchNewsListKey, newInfo.link_url);
                                intent.putExtra(SearchNewsListFragment.SearchNewsStrKey, searchStr);
                                startActivity(intent);

                            } else {     // 未知
                                // Items of any other type behave like posts: the link opens only
                                // if present.
                                if (!TextUtils.isEmpty(newInfo.link_url)) {
                                    ProtocolUtils.goNext(SearchBbsActivity.this, newInfo.link_url);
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

    private void saveUMStat(String url, String title) {
        // 埋点数据: url 与 title
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("url", url);
        eventMap.put("title", title);
        // The event id `1_content` is the same for every kind of result that gets logged.
        UMengStatUtils.onEventWithData("1_content", eventMap);
    }
}
