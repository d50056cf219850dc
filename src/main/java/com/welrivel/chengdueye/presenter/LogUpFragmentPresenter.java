/*
 * Runs a phone-number verification step whose behaviour depends on an integer mode read from the
 * fragment arguments: 0 uses the "signup" SMS type and 1 the "verify" type. Tapping send validates
 * the number and asks the model whether the mobile number exists. It requests an SMS only when
 * that answer fits the mode, then starts a 60-second resend countdown. Tapping next validates the
 * inputs and checks the code; a correct code either opens ContainerActivity (mode 0) or posts
 * EventOpenPassword on RxBus (mode 1). Every request and the countdown are added to the inherited
 * mCompositeSubscription and observed on the main thread.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.CheckUserNameData;
import com.welrivel.chengdueye.bean.CodeInfo;
import com.welrivel.chengdueye.bean.SmsData;
import com.welrivel.chengdueye.core.converter.ResultException;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventOpenPassword;
import com.welrivel.chengdueye.model.IUserPassportModel;
import com.welrivel.chengdueye.model.impl.UserPassportModel;
import com.welrivel.chengdueye.presenter.iview.LogUpView;
import com.welrivel.chengdueye.utils.MatcherUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.ActivityAgreement;
import com.welrivel.chengdueye.views.ContainerActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class LogUpFragmentPresenter  extends BasePresenter<LogUpView> {

    /**
     * Mode flag; it stays -1 until onCreatePresenter runs, so the click handlers depend on that
     * call having happened first.
     */
    private int type = -1;
    /**
     * Shared model instance, obtained once in the constructor and used for the existence check,
     * SMS sending and code checking.
     */
    private IUserPassportModel userPassportModel;

    public LogUpFragmentPresenter() {
        userPassportModel = UserPassportModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {
        // Bundle.getInt returns 0 when the key is absent, so a missing argument selects the mode-0
        // behaviour rather than leaving -1.
        type = getMvpView().getArguments().getInt("logupfragment.key");
    }

    /**
     * Opens the agreement screen using the view's own context.
     */
    public void onAgreementClick() {
        final Intent intent = new Intent(getMvpView().getContext(), ActivityAgreement.class);
        getMvpView().startActivity(intent);
    }

    /**
     * Checks run in order, empty number first and then its format, and only the first failure is
     * reported; a valid number shows a progress dialog and starts the existence check.
     */
    public void onSendMsnClick() {
        if (!TextUtils.isEmpty(getMvpView().getPhoneNumber())) {
            if (MatcherUtils.isTelephone(getMvpView().getPhoneNumber())) {
                getMvpView().showDialog(true, MyApplication.getContext().getResources().getString(R.string.under_send_msn));
                checkUserName( getMvpView().getPhoneNumber());
                // The send button is disabled while the asynchronous check runs; every failure
                // path below re-enables it, and success leaves it to the countdown.
                getMvpView().setCodeTextEnable(false);
            } else {
                getMvpView().onFailed(MyApplication.getContext().getResources().getString(R.string.please_input_right_phone_number));
            }
        } else {
            getMvpView().onFailed(MyApplication.getContext().getResources().getString(R.string.please_input_phone_number));
        }
    }

    /**
     * Validation order is number, then code, then agreement checkbox, so the user sees only the
     * earliest problem; the server check runs only when all three pass.
     */
    public void onNextClick() {
        if (TextUtils.isEmpty(getMvpView().getPhoneNumber()) || !MatcherUtils.isTelephone(getMvpView().getPhoneNumber())) {
            getMvpView().onFailed(MyApplication.getContext().getResources().getString(R.string.please_input_right_phone_number));
        } else if (TextUtils.isEmpty(getMvpView().getCode())) {
            getMvpView().onFailed(MyApplication.getContext().getResources().getString(R.string.please_input_msn_code));
        } else if (!getMvpView().isChecked()) {
            getMvpView().onFailed(MyApplication.getContext().getResources().getString(R.string.please_agree_to_the_user_agreement));
        } else {
            getMvpView().showDialog(true, MyApplication.getContext().getResources().getString(R.string.Authenticating));
            checkCode(getMvpView().getPhoneNumber(), getMvpView().getCode());
        }
    }

    /**
     * The existence result is read against the mode: mode 0 proceeds only for an unknown number,
     * and mode 1 only for an existing one; the other case reports an error, re-enables the button
     * and hides the dialog.
     */
    private void checkUserName( final String phoneNum) {
        mCompositeSubscription.add(userPassportModel.checkExists("mobile", phoneNum)
                .compose(RxUtils.<CheckUserNameData>applyIOToMainThreadSchedulers())
                .subscribe(new Action1<CheckUserNameData>() {
                    @Override
                    public void call(CheckUserNameData checkUserNameData) {
                        if (checkUserNameData.exists) {
                            if (type == 0) {
                                getMvpView().onFailed(MyApplication.getContext().getResources().getString(R.string.phone_number_already_exists));
                                getMvpView().setCodeTextEnable(true);
                                getMvpView().showDialog(false, null);
                            }
                            if (type==1){
                                getSms(phoneNum);
                            }
                        } else {
                            if (type == 0) {
                                getSms(phoneNum);
                            }
                            if (type == 1) {
                                getMvpView().onFailed(MyApplication.getContext().getResources().getString(R.string.phone_number_does_not_exist));
                                getMvpView().setCodeTextEnable(true);
                                getMvpView().showDialog(false, null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in the existence check is reported with the SMS-failure
                        // message rather than the underlying cause.
                        getMvpView().onFailed(MyApplication.getContext().getResources().getString(R.string.SMS_failure));
                        getMvpView().setCodeTextEnable(true);
                        getMvpView().showDialog(false, null);
                    }
                }));
    }

    /**
     * Maps the mode to the SMS type string sent to the model; the same mapping is repeated in
     * checkCode, so both calls for one mode use the same type.
     */
    private void getSms(String phoneNum) {
        String smsType = "";
        if (type == 0) {
            smsType = "signup";
        }
        if (type == 1) {
            smsType = "verify";
        }
        mCompositeSubscription.add(userPassportModel.sendMsm(smsType, phoneNum)
                .compose(RxUtils.<SmsData>applyIOToMainThreadSchedulers())
                .subscribe(new Action1<SmsData>() {
                    @Override
                    public void call(SmsData smsData) {
                        // Success is reported through onFailed as well, which here is the view's
                        // general message channel; the countdown starts only after the SMS is
                        // confirmed sent.
                        getMvpView().onFailed(MyApplication.getContext().getResources().getString(R.string.SMS_OK));
                        getMvpView().showDialog(false, null);
                        CountDown();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getMvpView().onFailed(MyApplication.getContext().getResources().getString(R.string.SMS_failure));
                        getMvpView().showDialog(false, null);
                        getMvpView().setCodeTextEnable(true);
                    }
                }));

    }


    /**
     * interval emits 0, 1, 2, … one second apart and never completes on its own, so the subscriber
     * stops itself after 60 ticks.
     */
    private void CountDown(){
        final Observable<Long> secondTicks = Observable.interval(1, TimeUnit.SECONDS);
        final Subscriber<Long> timeCountSubscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On error the countdown stops and the button is re-enabled, so the user is not
                // left unable to resend.
                unsubscribe();
                getMvpView().setCodeTextEnable(true);
            }

            @Override
            public void onNext(Long aLong) {
                // Tick 0 shows 60 and tick 59 shows 1; tick 60 unsubscribes and re-enables the
                // button, giving about 60 seconds before a resend is allowed.
                if (aLong >= 60) {
                    unsubscribe();
                    getMvpView().setCodeTextEnable(true);
                } else {
                    // 60 - aLong is computed as a long before concatenation, e.g. tick 5 yields
                    // "55" followed by the padding spaces.
                    getMvpView().setTimeText(60 - aLong + "      ");
                    getMvpView().setCodeTextEnable(false);
                }
            }
        };
        mCompositeSubscription.add(secondTicks
                .compose(RxUtils.<Long>applyIOToMainThreadSchedulers())
                .subscribe(timeCountSubscriber));

    }

    /**
     * Sends the number, code and mode-derived SMS type to the server; the dialog is closed on a
     * correct code, a wrong code and an error.
     */
    private void checkCode(final String phoneNum, final String code) {
        String smsType = "";
        if (type == 0) {
            smsType = "signup";
        }
        if (type == 1) {
            smsType = "verify";
        }
        mCompositeSubscription.add(userPassportModel.checkCode(smsType, phoneNum, code)
                .compose(RxUtils.<CodeInfo>applyIOToMainThreadSchedulers())
                .subscribe(new Action1<CodeInfo>() {
                    @Override
                    public void call(CodeInfo codeInfo) {
                        if (codeInfo.correct) {
                            getMvpView().showDialog(false, null);
                            if (type == 0) {
                                final Intent intent = new Intent(getMvpView().getContext(), ContainerActivity.class);
                                // The extras pass the verified number and code on to the next
                                // screen, together with the fixed type and log values it reads.
                                intent.putExtra("containeractivity.key.type", 0);
                                intent.putExtra("containeractivity.key.log", 2);
                                intent.putExtra("containeractivity.key.code", code);
                                intent.putExtra("containeractivity.key.num", phoneNum);
                                getMvpView().startActivity(intent);
                            }
                            if (type == 1) {
                                // In mode 1 no activity is started here; the number and code are
                                // handed on through the RxBus event to whichever subscriber
                                // handles it.
                                RxBus.getDefault().post(new EventOpenPassword(phoneNum, code));
                            }

                        } else {
                            getMvpView().onFailed(MyApplication.getContext().getResources().getString(R.string.verification_code_error));
                            getMvpView().showDialog(false, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a ResultException with a non-empty message is shown to the user;
                        // other errors just close the dialog silently.
                        getMvpView().showDialog(false, null);
                        if (throwable != null) {
                            if (throwable instanceof ResultException) {
                                if (!TextUtils.isEmpty(throwable.getMessage())) {
                                    getMvpView().onFailed(throwable.getMessage());
                                }
                            }
                        }
                    }
                }));

    }
}
