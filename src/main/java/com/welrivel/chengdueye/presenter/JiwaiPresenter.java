/*
 * Keeps the user avatar shown by the view in step with login state, by listening from
 * onCreatePresenter for EventLoginDataChanged events on RxBus.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.presenter.iview.JiWaiView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.event.EventLoginDataChanged;

public class JiwaiPresenter extends BasePresenter<JiWaiView> {
    @Override
    public void onCreatePresenter() {
        mCompositeSubscription.add(
                RxBus.getDefault().toObserverable(EventLoginDataChanged.class)
                        .subscribe(eventLoginDataChanged -> {
                            // The avatar is passed only if the event reports a login and
                            // AccountUtils also says the user is logged in; in every other case
                            // the view gets null.
                            if (eventLoginDataChanged.getLogIn() && AccountUtils.isLogin()) {
                                getMvpView().showUserImage(AccountUtils.getUserInfo().data.avatar);
                            } else {
                                getMvpView().showUserImage(null);
                            }
                        })
        );
    }
}
