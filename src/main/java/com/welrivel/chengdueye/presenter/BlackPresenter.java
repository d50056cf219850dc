/*
 * Adds or removes one user on the blacklist and updates the view before the result is known. The
 * public methods first show the new status, then doblack disables the button, shows progress and
 * runs the model request. On success it confirms the status, re-enables the button and posts an
 * AddFriendEvent on RxBus so subscribers can react. On failure it sets the status back to its
 * previous value.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.AddFriendEvent;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.BlackView;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import rx.Observable;
import rx.functions.Action1;

public class BlackPresenter extends BasePresenter<BlackView> {
    private INewChengDuYanModel mModel;
    public BlackPresenter(){
        mModel = NewChengDuYanDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {

    }

    /**
     * isAdd is true for adding and false for removing. It chooses the snackbar text and the
     * status shown afterwards.
     */
    private void doblack(Observable<PassportCustomData> observable, final boolean isAdd){
        // The button stays disabled while the request runs, so it cannot be tapped again; both
        // handlers re-enable it.
        getMvpView().setBlackButtonEnable(false);
        getMvpView().showProgessDialog(true, "请等待...");
        mCompositeSubscription.add(
                observable.compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(new Action1<PassportCustomData>() {
                            @Override
                            public void call(PassportCustomData data) {
                                getMvpView().showProgessDialog(false, null);
                                if (isAdd) getMvpView().showSnackbar("加入黑名单成功");
                                else getMvpView().showSnackbar("移出黑名单成功");
                                // Repeats the status the caller already showed, confirming it now
                                // that the server has accepted the change.
                                getMvpView().setBlackStatus(isAdd);
                                getMvpView().setBlackButtonEnable(true);
                                // The event is posted only on success, so listeners never react to
                                // a change that failed.
                                RxBus.getDefault().post(new AddFriendEvent());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                getMvpView().showProgessDialog(false, null);
                                if (isAdd) getMvpView().showSnackbar("加入黑名单失败");
                                else getMvpView().showSnackbar("移出黑名单失败");
                                // Reverts the status the caller set: for example, a failed add
                                // shows the user as not blacklisted again.
                                getMvpView().setBlackStatus(!isAdd);
                                getMvpView().setBlackButtonEnable(true);
                            }
                        })
        );
    }
    public void addBlack(String user_id) {
        // The status is shown at once, before the request; if the request fails, doblack reverts
        // it.
        getMvpView().setBlackStatus(true);
        doblack(mModel.blackAdd(user_id),true);
    }

    public void removeBlack(String user_id) {
        getMvpView().setBlackStatus(false);
        doblack(mModel.blackRemove(user_id),false);
    }


}
