/*
 * Subscribes to EventYummyCardUpdate on the RxBus when created and, for each event, calls the
 * plain MvpView's onFailure with a null argument; errors from the bus stream are ignored.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.event.EventYummyCardUpdate;

public class YummySettingPresenter extends BasePresenter<MvpView> {

    @Override
    public void onCreatePresenter() {
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventYummyCardUpdate.class).
                subscribe(
                        cardUpdate -> {
                            getMvpView().onFailure(null);
                        }, throwable -> {
                        }
                ));
    }
}
