/*
 * Sends an entered code to the server to activate it, with a progress dialog shown during the
 * request. A response type of "1" opens the phone-binding screen. Any other type shows the server
 * message, posts a refresh event on RxBus for listeners of that event, and closes the screen.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventYummyCardRefresh;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummyEnableView;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.BindTelActivity;

public class YummyEnablePresenter extends BasePresenter<YummyEnableView> {
    @Override
    public void onCreatePresenter() {}

    public void enable(String code) {
        getMvpView().showProgessDialog(true, "激活中");
        mCompositeSubscription.add(
                ChengDuYanDataModel.getInstance()
                .enableYummyCode(code)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(data -> {
                    getMvpView().showProgessDialog(false, null);

                    // For type "1" the current screen stays open beneath the binding screen, and
                    // no refresh event is posted.
                    if (data.type.equals("1")) {
                        Intent intent = new Intent(getMvpView().getContext(), BindTelActivity.class);
                        getMvpView().getContext().startActivity(intent);
                    } else {
                        ToastUtil.showShort(data.msg);
                        RxBus.getDefault().post(new EventYummyCardRefresh());
                        getMvpView().finish();
                    }
                }, throwable -> {
                    // An error with no message shows no toast, but the dialog is still hidden.
                    if (!TextUtils.isEmpty(throwable.getMessage()))
                        ToastUtil.showShort(throwable.getMessage());
                    getMvpView().showProgessDialog(false, null);
                }));
    }
}
