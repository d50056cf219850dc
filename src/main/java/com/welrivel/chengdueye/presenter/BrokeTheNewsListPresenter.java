/*
 * Loads the paged list of reported items into the view. A refresh resets page to 1; load-more
 * requests the stored page. A successful response sets page from the page number the server
 * reports. Results and errors are routed to separate view callbacks depending on whether the call
 * was a refresh, and onCreatePresenter starts with a refresh.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.BrokeTheNewsData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.BrokeTheNewsListView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class BrokeTheNewsListPresenter extends BasePresenter<BrokeTheNewsListView> implements IBaseListPresenter{
    IChengDuYanDataModel mModel = ChengDuYanDataModel.getInstance();
    /**
     * The next page number to request.
     */
    private int page=1;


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

        if(isRefresh)
        {
            page = 1;
        }

        mCompositeSubscription.add(mModel.getBrokeTheNewsData(page +"")
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe((BrokeTheNewsData brokeTheNewsData) -> {
                    // The next page is taken from the server's reported page, not from a local
                    // counter; for example, if the response says page 2, the next load-more asks
                    // for "3". This runs for refreshes too.
                    page = brokeTheNewsData.getBaoliao().getPage()+1;
                    if(isRefresh)
                    {
                        // An empty first page shows the no-data state instead of an empty list.
                        if(brokeTheNewsData.getBaoliao().getList()==null||brokeTheNewsData.getBaoliao().getList().size()==0)
                        {
                            getMvpView().setNoData();
                        }else
                        {
                            getMvpView().setData(brokeTheNewsData);
                        }

                    }else
                    {
                        // A later page is passed on as is, even when its list is empty.
                        getMvpView().setNextPageData(brokeTheNewsData);
                    }
                }
                , throwable -> {
                    LogUtils.d(throwable.getMessage());
                    // The page number is left unchanged on error, so a retry asks for the same
                    // page.
                    if(isRefresh)
                    {
                        getMvpView().onFailure(throwable);
                    }else
                    {
                        getMvpView().onFailureNextPage();
                    }
                }, () -> {

                })
        );
    }
}
