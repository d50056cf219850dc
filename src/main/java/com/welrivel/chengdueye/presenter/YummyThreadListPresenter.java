/*
 * Loads a paged thread list and feeds it to the view, replacing the list on refresh and appending
 * on load-more. Creation triggers the first refresh. Each request runs on an IO thread and returns
 * to the main thread, and its subscription is added to the base class's composite subscription.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummyThreadListView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class YummyThreadListPresenter extends BasePresenter<YummyThreadListView> implements IBaseListPresenter {
    /**
     * Next page to request, shared by refresh and load-more.
     */
    private int page = 1;
    public YummyThreadListPresenter() {
    }

    @Override
    public void onCreatePresenter() {
        onRefersh();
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
        if(isRefresh) {
            // Refresh restarts from page 1, while load-more keeps the counter left by the last
            // success.
            page = 1;
        }

        mCompositeSubscription.add(ChengDuYanDataModel.getInstance()
                .getYummyThreadList(page)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(data -> {
                    // The page number is nested under the bbs part of the response, so a reply
                    // with page 2 sets the next request to page 3.
                    page = data.getBbs().getPage() + 1;
                    if(isRefresh) {
                        getMvpView().setData(data);
                    } else {
                        getMvpView().setNextPageData(data);
                    }
                }, throwable -> {
                    if(isRefresh) {
                        getMvpView().onFailure(throwable);
                    } else {
                        getMvpView().onFailureNextPage();
                    }
                }, () -> {})
        );
    }


}
