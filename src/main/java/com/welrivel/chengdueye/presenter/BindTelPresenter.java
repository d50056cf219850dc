/*
 * Binds a phone number to the logged-in account in two steps. getCode asks UserPassportModel to
 * send a "verify" SMS, and validate then submits the received code with that number and the
 * account token. The number is stored only after the send succeeds, so validate refuses to run
 * until a code has been sent. A successful send also starts a one-second countdown on the code
 * button, lasting the timeleft the server returns. Every request and the countdown run through the
 * IO-to-main schedulers and are held in mCompositeSubscription.
 */
package com.welrivel.chengdueye.presenter;

import android.text.TextUtils;

import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.bean.SmsData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.UserPassportModel;
import com.welrivel.chengdueye.presenter.iview.BindTelView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class BindTelPresenter extends BasePresenter<BindTelView> {
    /**
     * Set only by getCode's success handler, not straight from user input; validate treats empty
     * as "no code sent yet".
     */
    String phoneNumber;

    public BindTelPresenter() {
    }

    @Override
    public void onCreatePresenter() {

    }

    public void getCode(final String phoneNumber) {
        getMvpView().showProgessDialog(true, "发送短信中");

        mCompositeSubscription.add(UserPassportModel.getInstance().sendMsm("verify", phoneNumber)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(new Action1<SmsData>() {
                    @Override
                    public void call(SmsData smsData) {
                        // Saving the number only here means a failed send keeps the earlier value,
                        // or null.
                        BindTelPresenter.this.phoneNumber = phoneNumber;
                        getMvpView().showProgessDialog(false, null);
                        // The countdown length comes from the server's timeleft in the SMS
                        // response.
                        CountDown(smsData.timeleft);
                        ToastUtil.showShort("短信验证码已发送");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getMvpView().onFailure(throwable);
                    }
                }));
    }

    /**
     * 倒计时时间
     */
    private void CountDown(final int leftTime) {
        // Emits 0, 1, 2, ... one value each second, and runs until unsubscribed.
        Observable<Long> observable = Observable.interval(1, TimeUnit.SECONDS);
        Subscriber<Long> subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On error the countdown stops and the button is re-enabled so a new code can be
                // requested.
                this.unsubscribe();
                getMvpView().setCodeTextEnable(true);
            }

            @Override
            public void onNext(Long aLong) {
                // Example with leftTime 60: tick 0 shows "剩余60秒", tick 59 shows "剩余1秒", and tick
                // 60 stops the timer and re-enables the button. If leftTime is 0 or less, the
                // first tick re-enables the button at once.
                if (aLong >= leftTime) {
                    this.unsubscribe();
                    getMvpView().setCodeTextEnable(true);
                } else {
                    getMvpView().setTimeText("剩余" + (leftTime - aLong) + "秒");
                    getMvpView().setCodeTextEnable(false);
                }
            }
        };
        mCompositeSubscription.add(observable
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(subscriber)
        );
    }

    public void validate(String code) {
        // An empty number here means getCode never succeeded, so nothing is sent to the server.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showShort("请输入电话号码");
        } else {
            getMvpView().showProgessDialog(true, "验证中");

            // Sends the account token, the entered code and the number stored by getCode.
            mCompositeSubscription.add(UserPassportModel.getInstance()
                            .updateMobile(AccountUtils.getToken(), code, phoneNumber)
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(new Action1<PassportCustomData>() {
                                @Override
                                public void call(PassportCustomData data) {
                                    getMvpView().showProgessDialog(false, null);
                                    ToastUtil.showLong(data.message);
                                    // Only status "0" closes the view; any other status leaves it
                                    // open with the server's message already shown.
                                    if(data.status.equals("0")){
                                        getMvpView().finish();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // The error's message is shown only when there is one; the
                                    // dialog is then hidden and the view is told of the failure.
                                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                                        ToastUtil.showLong(throwable.getMessage());
                                    }
                                    getMvpView().showProgessDialog(false, null);
                                    getMvpView().onFailure(throwable);
                                }
                            })
            );
        }
    }
}
