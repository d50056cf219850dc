/*
 * Fetches the novel-discovery data once at creation and keeps the view in step with two bus
 * events: login changes update the avatar, and card-refresh events ask the view to refresh. Every
 * subscription is added to mCompositeSubscription, and the fetch result reaches the view on the
 * main thread through the IO-to-main scheduler transform.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.FindNovelData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventLoginDataChanged;
import com.welrivel.chengdueye.event.EventYummyCardRefresh;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.FindNovelView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class FindNovelPresenter extends BasePresenter<FindNovelView> {
    @Override
    public void onCreatePresenter() {
        loadDataNext();
        mCompositeSubscription.add(RxBus.getDefault()
                .toObserverable(EventLoginDataChanged.class)
                .subscribe(eventLoginDataChanged -> {
                    // The avatar is shown only when the event reports a login and AccountUtils
                    // also reports one. Any other case, such as a logout, passes null so the view
                    // clears the image.
                    if (eventLoginDataChanged.getLogIn() && AccountUtils.isLogin()) {
                        getMvpView().showUserImage(AccountUtils.getUserInfo().data.avatar);
                    } else {
                        getMvpView().showUserImage(null);
                    }
                }, throwable -> {
                }));
        mCompositeSubscription.add(RxBus.getDefault()
                .toObserverable(EventYummyCardRefresh.class)
                .subscribe(eventYummyCardRefresh -> {
                    getMvpView().refresh();
                }, throwable -> {
                }));
    }

    public void loadDataNext() {
        mCompositeSubscription.add(
                NewChengDuYanDataModel.getInstance()
                        .findNovel()
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(data -> {
                            // A null response and a status other than "success" both end in
                            // onFailure. For a status such as "error", that status text itself
                            // becomes the failure message.
                            if (data == null) {
                                getMvpView().onFailure(new Throwable("数据获取失败！"));
                            } else {
                                if (data.status.equals("success")) {
                                    getMvpView().setData(data);
                                } else {
                                    getMvpView().onFailure(new Throwable(data.status));
                                }
                            }
                        }, throwable -> {
                            getMvpView().onFailure(throwable);
                        }));
    }
}
