/*
 * Loads the user's card list one page at a time from the shared data model and passes each result
 * to the attached view. The page counter is state shared by every load: a refresh resets it to 1,
 * and each successful response sets it from the page the server reports. onCreatePresenter starts
 * an initial refresh, and the same path serves pull-to-refresh and load-more.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.CardListBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.CardFragmentView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class CardPresenter extends BasePresenter<CardFragmentView> implements IBaseListPresenter {

    IChengDuYanDataModel mModel = ChengDuYanDataModel.getInstance();

    /**
     * Next page to request. It only moves on a successful response, so after a failed load-more
     * the next call asks for the same page again.
     */
    private int page = 1;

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

    private void loadData(final boolean isRefresh) {

        if (isRefresh)
            page = 1;

        mCompositeSubscription.add(mModel.getUserCard(page+"")
                .compose(RxUtils.<CardListBean>applyIOToMainThreadSchedulers())
                .subscribe(cardListBean -> {
                    // The counter follows the page number in the response rather than counting
                    // locally. If a response reports page 3, the next load-more sends "4".
                    page = cardListBean.data.page + 1;
                    if (isRefresh)
                        getMvpView().setData(cardListBean);
                    else
                        getMvpView().setNextPageData(cardListBean);
                }, throwable -> {
                    if (isRefresh) {
                        // When the first page fails with a message containing 没有, the view shows
                        // an empty state instead of an error. A null message goes to onFailure,
                        // and load-more failures never check the message.
                        if (throwable.getMessage() != null && throwable.getMessage().contains("没有"))
                            getMvpView().showNoData();
                        else
                            getMvpView().onFailure(throwable);
                    }
                    else
                        getMvpView().onFailureNextPage();
                }, () -> {
                }));

    }

}
