/*
 * Drives a news search screen. On creation it pulls hot words from the data model and the saved
 * search history from Reservoir, and hands each to the view. Each search fetches results and
 * flattens up to three result groups into one typed list with title and "more" rows. It also moves
 * the query to the front of a persisted history. Both lists are reused across calls, and
 * onCreatePresenter must run before results arrive because setDatas reads the string resources it
 * loads.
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

public class SearchNewsPresenter extends BasePresenter<SearchNewsView> {

    /**
     * Search history with the newest entry first, filled lazily by whichever comes first: the
     * cache read in onCreatePresenter or a search.
     */
    private List<String> historyArr;
    /**
     * One list instance reused for every search; it is cleared and refilled each time, and that
     * same instance is passed to the view.
     */
    private List<SearchNewsResult.NewInfo> datas;
    /**
     * Section titles that setDatas indexes with 0, 1 or 2, so the array needs at least three
     * entries.
     */
    private String[] searchTitleArr;
    private String watch_more;

    @Override
    public void onCreatePresenter() {
        watch_more = getMvpView().getContext().getResources().getString(R.string.watch_more);
        searchTitleArr = getMvpView().getContext().getResources().getStringArray(R.array.searchTitleArr);
        //当前热词
        mCompositeSubscription.add(NewChengDuYanDataModel.getInstance().getHotWords()
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe((HotWordsData hotWordsData) -> getMvpView().initHotWords(hotWordsData.hotWords),
                        throwable -> LogUtils.d(throwable.getMessage()), () -> {
                        }));
        //历史记录
        mCompositeSubscription.add(Reservoir.getUsingObservable(KeyEnumConstant.SearchNewsHistoryKey.name(), HistoryList.class)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(historyList -> {
                    // The stored list is taken only if a search has not already built one, so a
                    // search that finishes before this cache read is not overwritten.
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

    public void search(String str) {
        final String name = str.trim();
        // Blank or whitespace-only input sends nulls to the view and skips both the request and
        // the history update.
        if (TextUtils.isEmpty(name)) {
            getMvpView().setSearchResult(null, null);
        } else {
            mCompositeSubscription.add(NewChengDuYanDataModel.getInstance().getSearchNewsResult(name)
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(searchResult -> {
                        if (datas == null) {
                            datas = new ArrayList<>();
                        }
                        // Clearing keeps stale rows from the previous query out of the new result.
                        datas.clear();
                        // Groups are appended in a fixed order: activity threads (title 0), news
                        // (title 1), then threads (title 2); an empty group adds no title row at
                        // all.
                        if (searchResult.activityThreads != null && searchResult.activityThreads.size() > 0) {
                            setDatas(0, null, searchResult.activityThreads);
                        }
                        if (searchResult.newInfo != null && searchResult.newInfo.size() > 0) {
                            setDatas(1, searchResult.newInfo, null);
                        }

                        if (searchResult.threads != null && searchResult.threads.size() > 0) {
                            setDatas(2, null, searchResult.threads);
                        }
                        getMvpView().setSearchResult(name, datas);

                    }, throwable -> {
                        ToastUtil.showShort(throwable.getMessage());
                        LogUtils.d(throwable.getMessage());
                    }, () -> {
                    }));
            //更新历史记录
            if (historyArr == null) {
                // If the async cache read has not filled the history yet, it is read synchronously
                // here; if that read fails, history starts from an empty list.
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
            // Removing the query first keeps entries unique; for example, history [b, a] followed
            // by a search for a becomes [a, b].
            if (historyArr.contains(name)) {
                historyArr.remove(name);
            }
            historyArr.add(0, name);
            // The view is refreshed only after the store reports success.
            mCompositeSubscription.add(Reservoir.putUsingObservable(KeyEnumConstant.SearchNewsHistoryKey.name(), new HistoryList(historyArr))
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(suc -> {
                        if (suc) {
                            getMvpView().initHistory(historyArr);
                        }
                    }, throwable -> LogUtils.d(throwable.getMessage()), () -> {
                    }));
        }
    }

    public void clearHistroy() {
        // The in-memory list is emptied before the delete; if the delete fails, only a toast is
        // shown and the view keeps its old entries.
        if (historyArr != null) {
            historyArr.clear();
        }
        mCompositeSubscription.add(Reservoir.deleteUsingObservable(KeyEnumConstant.SearchNewsHistoryKey.name())
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(suc -> {
                    if (suc) {
                        getMvpView().initHistory(historyArr);
                    }
                }, throwable -> ToastUtil.showShort("清除历史记录失败"), () -> {
                }));
    }

    /**
     * Appends a title row, then one row per item, then an optional "more" row; a null newInfo
     * selects the thread branch, so callers pass exactly one non-null list.
     */
    private void setDatas(int index, List<SearchNewsResult.NewInfo> newInfo, List<SearchNewsResult.ThreadsInfo> threads) {
        SearchNewsResult.NewInfo titleInfo = new SearchNewsResult().new NewInfo();
        titleInfo.type = SearchNewsResult.NewsType.TITLE_TYPE;
        titleInfo.title = searchTitleArr[index];
        datas.add(titleInfo);
        boolean hasMore = false;
        if (newInfo == null) {
            for (int i = 0; i < threads.size(); i++) {
                SearchNewsResult.ThreadsInfo curThreadsInfo = threads.get(i);
                // Each thread is converted into a NewInfo row with a fixed category of "4"; tid
                // and views must be non-null because toString is called on them.
                SearchNewsResult.NewInfo threadsInfo = new SearchNewsResult().new NewInfo();
                threadsInfo.type = SearchNewsResult.NewsType.THREADS_TYPE;
                threadsInfo.category = "4";
                threadsInfo.title = curThreadsInfo.subject;
                threadsInfo.come_from = curThreadsInfo.author;
                threadsInfo.time = curThreadsInfo.time;
                threadsInfo.tid = curThreadsInfo.tid.toString();
                threadsInfo.link_url = curThreadsInfo.tid_link;
                threadsInfo.views = curThreadsInfo.views.toString();
                datas.add(threadsInfo);
            }
            // A group needs four or more items to get a "more" row; for example, 3 threads give a
            // title plus 3 rows, while 5 give a title, 5 rows and a more row.
            hasMore = threads.size() >= 4;
        } else {
            for (int i = 0; i < newInfo.size(); i++) {
                SearchNewsResult.NewInfo curNewInfo = newInfo.get(i);
                // News items are added as-is, with only their type changed to NEWS_TYPE.
                curNewInfo.type = SearchNewsResult.NewsType.NEWS_TYPE;
                datas.add(curNewInfo);
            }
            hasMore = newInfo.size() >= 4;
        }
        if (hasMore) {
            SearchNewsResult.NewInfo moreInfo = new SearchNewsResult().new NewInfo();
            moreInfo.type = SearchNewsResult.NewsType.MORE_TYPE;
            moreInfo.title = watch_more + searchTitleArr[index];
            // link_url carries the section index as text, for example "1" for news, so the "more"
            // row can tell which group it belongs to.
            moreInfo.link_url = "" + index;
            datas.add(moreInfo);
        }
    }

}
