/*
 * Fetches the calendar data once, when the presenter is created, on an IO thread, and passes the
 * result or the error to the view on the main thread.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummyStoreTodayView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class YummyStoreTodayPresenter extends BasePresenter<YummyStoreTodayView> {


    @Override
    public void onCreatePresenter() {
        loadData();
    }

    private void loadData(){
        mCompositeSubscription.add(
                ChengDuYanDataModel.getInstance()
                        .getYummyCalendar()
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(data -> {
                            getMvpView().setData(data);
                        }, throwable -> {
                            getMvpView().onFailure(throwable);
                        }, () -> {})
        );
    }

}
