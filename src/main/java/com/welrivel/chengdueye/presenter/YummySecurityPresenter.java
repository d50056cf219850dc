/*
 * Loads the device list for the security screen once, when the presenter is created, and passes it
 * to the view's setData; the request runs on an IO thread and its callbacks on the main thread.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummySecurityView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class YummySecurityPresenter extends BasePresenter<YummySecurityView> {
    @Override
    public void onCreatePresenter() {
        getMvpView().showProgessDialog(true, "加载中");
        mCompositeSubscription.add(ChengDuYanDataModel.getInstance().getYummyDevices().
                compose(RxUtils.applyIOToMainThreadSchedulers()).
                subscribe(
                        data -> {
                            getMvpView().setData(data);
                            getMvpView().showProgessDialog(false, null);
                        }, throwable -> {
                            // A failed request only hides the dialog, so the view gets neither
                            // data nor an error message.
                            getMvpView().showProgessDialog(false, null);
                        }
                ));
    }
}
