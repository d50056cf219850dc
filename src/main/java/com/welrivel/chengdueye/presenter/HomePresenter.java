/*
 * Drives the home screen's avatar and daily sign-in state. On creation it subscribes to
 * login-change and crouton events on RxBus, then fetches sign info for a logged-in account. The
 * reward count from that fetch is kept in miNum, and _sign later adds it to the stored rice
 * balance. After a successful sign it posts a login-changed event, which this presenter's own
 * subscription receives, so the avatar is shown again and sign info is fetched again.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.SignInfo;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.CroutonEvent;
import com.welrivel.chengdueye.event.EventLoginDataChanged;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.HomeView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 首页的Presenter
 */

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Reward count from the last sign-info response that was not yet signed. It stays 0 until such
     * a response arrives, so a sign made before then adds 0 to the rice balance.
     */
    private int miNum = 0;

    @Override
    public void onCreatePresenter() {

        mCompositeSubscription.
                add(RxBus.getDefault().toObserverable(EventLoginDataChanged.class).subscribe(eventLoginDataChanged -> {

                    // Both the event flag and the stored account must report a login. Otherwise
                    // the avatar is cleared and the count falls back to 10.
                    if (eventLoginDataChanged.getLogIn() && AccountUtils.isLogin()) {

                        getMvpView().showUserImage(AccountUtils.getUserInfo().data.avatar);

                        getSignInfo();

                    } else {

                        getMvpView().showUserImage(null);
                        getMvpView().setSignNum(10);
                    }

                }));


        // Only the next-value handler acts; each event's tip number goes to the view's
        // showCrouton, and errors on this stream are ignored.
        mCompositeSubscription.
                add(
                        RxBus.getDefault().toObserverable(CroutonEvent.class).subscribe(croutonEvent -> {

                            getMvpView().showCrouton(croutonEvent.getTipNum());

                        }, throwable -> {

                        })
                );

        // Fetches once at creation, after both subscriptions are registered. Later fetches come
        // only from login-change events.
        getSignInfo();

    }

    /**
     * 获取签到的数据，也就是获取签到的显示的大米数量
     */
    private void getSignInfo() {
        // When logged out, no request is made and the view is left unchanged.
        if (AccountUtils.isLogin()) {
            mCompositeSubscription.add(ChengDuYanDataModel.getInstance().getSignInfo().compose(RxUtils.applyIOToMainThreadSchedulers()).subscribe(new Action1<SignInfo>() {
                @Override
                public void call(SignInfo signInfo) {

                    // A msg of "yes" marks today as already signed and leaves miNum unchanged. Any
                    // other msg takes num as the reward to show and to add on signing.
                    LogUtils.json(signInfo);

                    //判断是否是已经签过到了
                    if (signInfo.msg.equals("yes")) {
                        //-----------已经签过到了----------
                        getMvpView()._signSuccess();
                    } else {
                        //-----------没有签过到----------
                        miNum = signInfo.num;
                        getMvpView().setSignNum(miNum);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On any request failure the count shows 10, while miNum keeps its previous
                    // value.
                    getMvpView().setSignNum(10);
                }
            }));
        }

    }

    /**
     * 进行签到
     */
    public void _sign() {
        mCompositeSubscription.add(ChengDuYanDataModel.getInstance().toSign().compose(RxUtils.applyIOToMainThreadSchedulers()).
                subscribe(new Action1<SignInfo>() {
                    @Override
                    public void call(SignInfo o) {

                        ToastUtil.showShort(o.msg);

                        getMvpView()._signSuccess();

                        // Adds miNum to the stored rice string; for example, rice "120" with miNum
                        // 5 becomes "125". The account is then saved and a login change is
                        // broadcast. If rice is not numeric, the catch skips the save and the
                        // broadcast.
                        try {
                            AccountUtils.getUserInfo().data.rice = "" + (Integer.parseInt(AccountUtils.getUserInfo().data.rice) + miNum);
                            AccountUtils.UpdateAccount(AccountUtils.getUserInfo());

                            RxBus.getDefault().post(new EventLoginDataChanged(true));

                        } catch (Exception e) {

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.d(throwable.getMessage());

                        // Error messages are compared after trimming, and String.valueOf turns a
                        // null message into "null", which falls through to the generic failure
                        // toast. An already-signed error is treated as success by the view, and a
                        // not-logged-in error asks the user to log in again.
                        if (String.valueOf(throwable.getMessage()).trim().equals("您今天已经签过到了")) {
                            ToastUtil.showShort(throwable.getMessage());
                            getMvpView()._signSuccess();
                        } else if (String.valueOf(throwable.getMessage()).trim().equals("请您先登录")) {
                            ToastUtil.showShort("登录信息异常，请重新登录");
                        } else {
                            ToastUtil.showShort("签到失败，请检查网络或重试");
                        }

                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                }));
    }

}
