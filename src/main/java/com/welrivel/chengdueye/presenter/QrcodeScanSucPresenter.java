/*
 * Loads the store details for a finished payment. The order id given to the constructor is passed
 * to getPaySucStoreInfo on creation, or again whenever loadData is called. The data or the error
 * is forwarded to the view on the main thread.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.YummyPaySucData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.QrcodeScanSucView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class QrcodeScanSucPresenter extends BasePresenter<QrcodeScanSucView> {


    private String orderid;

    public QrcodeScanSucPresenter(String orderid) {
        this.orderid = orderid;
    }

    @Override
    public void onCreatePresenter() {
        loadData();
    }

    /**
     * It is public so it can be run again after creation, and each call adds another subscription
     * to mCompositeSubscription.
     */
    public void loadData() {
        mCompositeSubscription.add(
                ChengDuYanDataModel.getInstance().getPaySucStoreInfo(orderid)
                .compose(RxUtils.<YummyPaySucData>applyIOToMainThreadSchedulers())
                .subscribe((data) -> {
                            getMvpView().setData(data);
                        }, (throwable) -> {
                            getMvpView().onFailure(throwable);
                        }, () -> {

                        })
        );
    }
}
