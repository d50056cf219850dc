/*
 * Keeps the message screen's avatar in step with login-change events from RxBus, adding the
 * subscription to mCompositeSubscription.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventLoginDataChanged;
import com.welrivel.chengdueye.presenter.iview.MsgView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;

public class MsgPresenter extends BasePresenter<MsgView> {
    @Override
    public void onCreatePresenter() {
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventLoginDataChanged.class).subscribe(eventLoginDataChanged -> {
            // The avatar is shown only when the event says logged in and AccountUtils also reports
            // a login; otherwise null is passed to clear it.
            if (eventLoginDataChanged.getLogIn()&&AccountUtils.isLogin()) {
                getMvpView().showUserImage(AccountUtils.getUserInfo().data.avatar);
            } else {
                getMvpView().showUserImage(null);
            }

        }));

    }

}
