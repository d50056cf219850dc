/*
 * Pages through the user's collected items from the shared data model and forwards each page to
 * the collection view. Refresh and load-more share one page counter. A refresh resets it to 1
 * before requesting, and every success sets it to the server's page plus one. onCreatePresenter
 * runs the first refresh, and both kinds of failure are reported to the view in different ways.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.CollectListBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.CollectionView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class CollectionPresenter extends BasePresenter<CollectionView> implements IBaseListPresenter {

    IChengDuYanDataModel mModel = ChengDuYanDataModel.getInstance();

    /**
     * Page number sent on the next request. Failures leave it unchanged, so retrying a load-more
     * asks for the same page.
     */
    private int page = 1;

    @Override
    public void onRefersh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onCreatePresenter() {
        onRefersh();
    }

    private void loadData(final boolean isRefresh) {

        if (isRefresh)
            page = 1;

        mCompositeSubscription.add(mModel.getUserCollect(page+"")
                .compose(RxUtils.<CollectListBean>applyIOToMainThreadSchedulers())
                .subscribe(collectListBean -> {
                    // Derived from the response, not incremented. A reply reporting page 1 makes
                    // the following load-more request "2".
                    page = collectListBean.data.page + 1;
                    if (isRefresh)
                        getMvpView().setData(collectListBean);
                    else
                        getMvpView().setNextPageData(collectListBean);
                }, throwable -> {
                    if (isRefresh) {
                        // Only a first-page failure whose message contains 𝟉没有 is shown as no
                        // data. A null message, or any other text, is reported as a real failure.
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
