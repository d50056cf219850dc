/*
 * Loads a paged list of codes into the view, starting with a refresh on creation. It asks the view
 * to refresh again whenever an EventYummyCardUpdate arrives on the RxBus. Refresh and load-more
 * both go through loadData, which keeps the page counter. A refresh resets the counter to 1, and
 * each non-empty response sets it to the page after the one returned.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventYummyCardUpdate;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummyCodeListView;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class YummyCodeListPresenter extends BasePresenter<YummyCodeListView> implements IBaseListPresenter{

    private int page = 1;

    @Override
    public void onCreatePresenter() {
        onRefersh();
        // The event does not load data itself; the view's autoRefresh decides how to refresh, and
        // errors on the event stream are ignored.
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventYummyCardUpdate.class)
        .subscribe(cardUpdate->{
            getMvpView().autoRefresh();
        },throwable -> {}));
    }

    @Override
    public void onRefersh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    private void loadData(final boolean isRefresh){
        if (isRefresh){
            page = 1;
        }
        mCompositeSubscription.add(ChengDuYanDataModel.getInstance().getYummyCodeList(page)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(data->{
                    // A null or empty list counts as a failure with a null throwable, even on
                    // load-more, and page is left unchanged.
                    if (data.getOrderAll() == null
                            || data.getOrderAll().getList() == null
                            || data.getOrderAll().getList().size() <= 0){
                        getMvpView().onFailure(null);
                    }else {
                        // For example, a response for page 3 sets page to 4 for the next
                        // load-more.
                        page = data.getOrderAll().getPage()+1;
                        if (isRefresh){
                            getMvpView().setData(data);
                        }else {
                            getMvpView().setNextPageData(data);
                        }

                    }
                },throwable -> {
                    // Failed requests leave page unchanged, so a retried load-more asks for the
                    // same page again.
                    if (isRefresh){
                        getMvpView().onFailure(throwable);
                    }else {
                        getMvpView().onFailureNextPage();
                    }
                },() -> {}));
    }
}
