/*
 * Loads paged activity lists from the shared data model and pushes each result to the view.
 * Refresh and load-more both go through loadData, which resets the page on refresh, runs the
 * request off the main thread, delivers the result on it, and then stores the next page number
 * from the response. Refresh results choose between the data and the empty state, while load-more
 * results are passed on unchanged. Failures go to the view method that matches the kind of
 * request.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.PartyFragmentView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class PartyPresenter extends BasePresenter<PartyFragmentView> implements IBaseListPresenter {
    IChengDuYanDataModel mModel = ChengDuYanDataModel.getInstance();
    /**
     * Next page to request. It starts at 1 and, after each success, becomes the server's page plus
     * one, so a load-more after page 3 asks for "4".
     */
    private int page = 1;

    @Override
    public void onCreatePresenter() {
        onRefersh();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefersh() {
        loadData(true);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        mCompositeSubscription.add(mModel.getActivity(page + "")
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(activityListBean -> {
                            page = activityListBean.page + 1;
                            if (isRefresh) {
                                // Only a refresh can show the empty state: a null or zero-size
                                // list counts as no data.
                                if (activityListBean.list != null && activityListBean.list.size() != 0) {
                                    getMvpView().setData(activityListBean);
                                } else {
                                    getMvpView().setNoData();
                                }
                            } else {
                                getMvpView().setNextPageData(activityListBean);
                            }
                        },
                        throwable -> {
                            if (isRefresh) {
                                getMvpView().onFailure(throwable);
                            } else {
                                getMvpView().onFailureNextPage();
                            }
                        },
                        () -> {

                        }));
    }
}
