/*
 * Loads paged search results for one of three search kinds, picked by the type string given at
 * construction, and passes them to the view. A refresh resets page to 1 and sends results to the
 * view's set methods, while a load-more keeps the current page and sends them to the next-page
 * methods. Each success moves page to the server-reported page plus one, so the next load-more
 * asks for the following page. A SearchNewsEvent on the RxBus replaces the search text and
 * triggers a refresh. Every request and the event subscription are added to mCompositeSubscription
 * from the base class.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.SearchNewsListResult;
import com.welrivel.chengdueye.bean.SearchThreadsListResult;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.SearchNewsEvent;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.SearchNewsDetailsListView;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class SearchNewsDetailsListPresenter extends BasePresenter<SearchNewsDetailsListView> implements IBaseListPresenter {

    /**
     * Next page number to request: starts at 1, is reset by every refresh, and is taken from the
     * response after each success.
     */
    private int page = 1;
    private String searchStr;  // 搜索的内容
    /**
     * Chooses the data source in loadData: "0" activity list, "1" news list, "2" threads list; any
     * other value makes loadData request nothing.
     */
    private String type;

    public SearchNewsDetailsListPresenter(String type, String str) {
        this.type = type;
        this.searchStr = str;
    }

    /**
     * 更新搜索内容
     *
     * @param mSearchStr
     */
    public void setSearchStr(String mSearchStr) {
        // Only changes the text used by later loads; it starts no request itself.
        this.searchStr = mSearchStr;
    }

    @Override
    public void onCreatePresenter() {
        // The first page is requested right away, before the presenter starts listening for new
        // search text.
        loadData(true);
        mCompositeSubscription.add(
                RxBus.getDefault()
                        .toObserverable(SearchNewsEvent.class)
                        .subscribe(searchNewsEvent -> {
                            // The text is stored before loadData so the refresh searches for the
                            // new query.
                            setSearchStr(searchNewsEvent.getSearchStr());
                            loadData(true);
                        }, throwable -> {

                        })
        );
    }

    @Override
    public void onRefersh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // type must not be null here, since equals is called on it.
        if (type.equals("0")) {
            mCompositeSubscription.add(
                    NewChengDuYanDataModel.getInstance().getSearchActivityList(searchStr, page)
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(o -> {
                                SearchThreadsListResult result = o;
                                // Example: the response reports page 3, so page becomes 4 and the
                                // next onLoadMore requests page 4.
                                page = result.newInfo.page + 1;
                                // isRefresh from the calling loadData decides whether the view
                                // replaces its list or appends to it.
                                if (isRefresh) {
                                    getMvpView().setDataThreads(result);
                                } else {
                                    getMvpView().setNextPageDataThreads(result);
                                }
                            }, (Throwable throwable) -> {
                                // A failed refresh passes the error to the view; a failed
                                // load-more only reports it, and page keeps its value, so a retry
                                // asks for the same page.
                                if (isRefresh) {
                                    getMvpView().onFailure(throwable);
                                } else {
                                    getMvpView().onFailureNextPage();
                                }
                            }, () -> {

                            }));
        } else if (type.equals("1")) {
            // Type "1" is the only branch that yields SearchNewsListResult and calls the news view
            // methods.
            mCompositeSubscription.add(
                    NewChengDuYanDataModel.getInstance().getSearchNewsList(searchStr, page)
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(o -> {
                                SearchNewsListResult result = o;
                                page = result.newInfo.page + 1;
                                if (isRefresh) {
                                    getMvpView().setDataNews(result);
                                } else {
                                    getMvpView().setNextPageDataNews(result);
                                }
                            }, (Throwable throwable) -> {
                                if (isRefresh) {
                                    getMvpView().onFailure(throwable);
                                } else {
                                    getMvpView().onFailureNextPage();
                                }
                            }, () -> {

                            }));
        } else if (type.equals("2")) {
            // Type "2" uses the same result type and view methods as type "0"; only the model call
            // differs.
            mCompositeSubscription.add(
                    NewChengDuYanDataModel.getInstance().getSearchThreadsList(searchStr, page)
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(o -> {
                                SearchThreadsListResult result = o;
                                page = result.newInfo.page + 1;
                                if (isRefresh) {
                                    getMvpView().setDataThreads(result);
                                } else {
                                    getMvpView().setNextPageDataThreads(result);
                                }
                            }, (Throwable throwable) -> {
                                if (isRefresh) {
                                    getMvpView().onFailure(throwable);
                                } else {
                                    getMvpView().onFailureNextPage();
                                }
                            }, () -> {

                            }));
        }
    }
}
