/*
 * Presenter for a search screen that loads hot words and the stored search history when created,
 * runs searches, and keeps a most-recent-first history persisted with Reservoir under one key.
 * search() trims the query, fetches results, and flattens activity threads, forum threads and news
 * into one row list with a title row per section and an optional "more" row. clearHistroy empties
 * the history and deletes the stored key. historyArr is shared by the asynchronous history load,
 * search and clear. Every subscription is added to mCompositeSubscription.
 */
package com.welrivel.chengdueye.presenter;

import android.text.TextUtils;

import com.anupcowkur.reservoir.Reservoir;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.HistoryList;
import com.welrivel.chengdueye.bean.HotWordsData;
import com.welrivel.chengdueye.bean.SearchNewsResult;
import com.welrivel.chengdueye.constant.KeyEnumConstant;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.SearchNewsView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchBbsPresenter extends BasePresenter<SearchNewsView> {
    /**
     * Recent search terms, newest first; null until the stored list is loaded or the first search
     * builds it.
     */
    private List<String> historyArr;
    /**
     * Flattened rows for the view; one list is created once and cleared on each result, so the
     * view always receives the same instance.
     */
    private List<SearchNewsResult.NewInfo> datas;
    /**
     * Section titles indexed as setDatas uses them: 0 activity threads, 1 news, 2 forum threads.
     */
    private String[] searchTitleArr;
    private String watch_more;

    @Override
    public void onCreatePresenter() {
        // Both resource lookups must happen here, because setDatas reads them for every result
        // row.
        watch_more = getMvpView().getContext().getResources().getString(R.string.watch_more);
        searchTitleArr = getMvpView().getContext().getResources().getStringArray(R.array.searchTitleArr);
        // 设置热搜
        mCompositeSubscription.add(NewChengDuYanDataModel.getInstance()
                .getHotWords()
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(hotWordsData -> {
                    // Failures are only logged, so the hot words area simply stays unset.
                    getMvpView().initHotWords(hotWordsData.hotWords);
                    }, throwable -> {
                    LogUtils.d(throwable.getMessage());
                    }, () -> {
                }));

        mCompositeSubscription.add(Reservoir.getUsingObservable(KeyEnumConstant.SearchNewsHistoryKey.name(),
                HistoryList.class)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(historyList -> {
                    // The stored list is taken only if no search has built one yet; a search that
                    // ran first has already read the stored terms itself.
                    if (historyArr == null) {
                        historyArr = historyList.historyArr;
                    }
                    if (historyArr != null && historyArr.size() > 0) {
                        getMvpView().initHistory(historyArr);
                    }
                }, throwable -> {
                }, () -> {
                }));
    }

    /**
     * A query that is blank after trimming clears the results with nulls and leaves the history
     * untouched.
     */
    public void search(String text) {
        final String finalStr = text.trim();
        if (TextUtils.isEmpty(finalStr)) {
            getMvpView().setSearchResult(null, null);
        } else {
            mCompositeSubscription.add(NewChengDuYanDataModel.getInstance()
                    .getSearchNewsResult(finalStr)
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(searchResult -> {
                        // Clearing on each result stops rows from an earlier query from
                        // accumulating.
                        if (datas == null)
                            datas = new ArrayList<>();
                        datas.clear();

                        // Sections appear in call order (activity, forum threads, news), not in
                        // index order; empty or null lists add no title row.
                        if (searchResult.activityThreads != null && searchResult.activityThreads.size() > 0) {
                            setDatas(0, null, searchResult.activityThreads);
                        }
                        if (searchResult.threads != null && searchResult.threads.size() > 0) {
                            setDatas(2, null, searchResult.threads);
                        }

                        if (searchResult.newInfo != null && searchResult.newInfo.size() > 0) {
                            setDatas(1, searchResult.newInfo, null);
                        }
                        getMvpView().setSearchResult(finalStr, datas);
                    }, throwable -> {
                        ToastUtil.showShort(throwable.getMessage());
                        LogUtils.d(throwable.getMessage());
                    }, () -> {
                    }));

            // If the stored list has not arrived yet, it is read synchronously here; a failed read
            // leaves an empty list, which the put below then saves over the stored terms.
            if (historyArr == null) {
                historyArr = new ArrayList<>();
                try {
                    HistoryList stored = Reservoir.get(KeyEnumConstant.SearchNewsHistoryKey.name(), HistoryList.class);
                    if (stored != null && stored.historyArr != null) {
                        historyArr.addAll(stored.historyArr);
                    }
                } catch (Exception e) {
                    LogUtils.d(e.getMessage());
                }
            }
            // A repeated term moves to the front instead of appearing twice, e.g. ["b","a"]
            // searched with "a" becomes ["a","b"].
            if (historyArr.contains(finalStr)) {
                historyArr.remove(finalStr);
            }
            historyArr.add(0, finalStr);

            // The whole list is written each time, and the view shows it only when the write
            // reports success.
            mCompositeSubscription.add(Reservoir.putUsingObservable(KeyEnumConstant.SearchNewsHistoryKey.name(),
                    new HistoryList(historyArr))
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(suc -> {
                        if (suc) {
                            getMvpView().initHistory(historyArr);
                        }
                    }, throwable -> {
                        LogUtils.d(throwable.getMessage());
                    }, () -> {
                    }));
        }
    }

    public void clearHistroy() {
        if (historyArr != null)
            historyArr.clear();

        // The view is refreshed only after the delete succeeds; if no history was ever loaded, it
        // receives null.
        mCompositeSubscription.add(Reservoir.deleteUsingObservable(KeyEnumConstant.SearchNewsHistoryKey.name())
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(suc -> {
                    if (suc) {
                        getMvpView().initHistory(historyArr);
                    }
                }, throwable -> {
                    ToastUtil.showShort("清除历史记录失败");
                }, () -> {
                }));
    }

    /**
     * Appends one section to datas; a null newInfo selects the threads branch, so exactly one of
     * the two lists is expected to be non-null.
     */
    private void setDatas(int index, List<SearchNewsResult.NewInfo> newInfo, List<SearchNewsResult.ThreadsInfo> threads) {
        SearchNewsResult.NewInfo titleInfo = (new SearchNewsResult()).new NewInfo();
        titleInfo.type = SearchNewsResult.NewsType.TITLE_TYPE;
        titleInfo.title = searchTitleArr[index];
        datas.add(titleInfo);

        boolean hasMore = false;
        if (newInfo == null) {
            // Each thread is copied into a new row; tid and views must be non-null, or toString
            // throws.
            for (int i = 0; i < threads.size(); i++) {
                SearchNewsResult.ThreadsInfo curThreadsInfo = threads.get(i);

                SearchNewsResult.NewInfo threadsInfo = (new SearchNewsResult()).new NewInfo();
                threadsInfo.type = SearchNewsResult.NewsType.THREADS_TYPE;
                threadsInfo.category = "4";
                threadsInfo.title = curThreadsInfo.subject;
                threadsInfo.come_from = curThreadsInfo.author;
                threadsInfo.time = curThreadsInfo.time;
                threadsInfo.tid = curThreadsInfo.tid.toString();
                threadsInfo.link_url = curThreadsInfo.tid_link;
                threadsInfo.views = curThreadsInfo.views.toString();

                datas.add(threadsInfo);
                // For the activity section the loop stops after the second row (i == 1), so at
                // most two activity threads are shown.
                if (index == 0 && i > 0) {
                    break;
                }
            }
            // With three activity threads, two rows plus a more row are added; with three forum
            // threads, all three rows appear and no more row is added.
            if (threads.size() >= 4 || (index == 0 && threads.size() >= 2)) {
                hasMore = true;
            }
        } else {
            for (int i = 0; i < newInfo.size(); i++) {
                SearchNewsResult.NewInfo curNewInfo = newInfo.get(i);
                // News items are reused as rows, so their type field is overwritten on the result
                // objects themselves.
                curNewInfo.type = SearchNewsResult.NewsType.NEWS_TYPE;
                datas.add(curNewInfo);
            }
            // Every news item is added; the more row appears only from four items upward.
            if (newInfo.size() >= 4) {
                hasMore = true;
            }
        }

        if (hasMore) {
            SearchNewsResult.NewInfo moreInfo = (new SearchNewsResult()).new NewInfo();
            moreInfo.type = SearchNewsResult.NewsType.MORE_TYPE;
            moreInfo.title = watch_more + searchTitleArr[index];
            // link_url holds the section index as a string, e.g. "2" for forum threads.
            moreInfo.link_url = "" + index;
            datas.add(moreInfo);
        }
    }
}
