/*
 * Handles password and third-party (OAuth) sign-in for the login screen. Each path calls the
 * passport model, asks for user info with the returned token, copies that token and its expiry
 * into the user info, calls CookiesSynUtils.synCookies and stores the account through
 * AccountUtils.UpdateAccount. The result is delivered on the main thread. Both paths end in the
 * subscriber built by getUserData, which hides the progress dialog and reports the error or the
 * success. The OAuth type and token stay in fields so that a BindPhoneEvent arriving after
 * onCreatePresenter can replay the OAuth login.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.LoginData;
import com.welrivel.chengdueye.bean.OauthData;
import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.bean.UserInfo;
import com.welrivel.chengdueye.core.converter.ResultException;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.BindPhoneEvent;
import com.welrivel.chengdueye.event.EventLoginCancel;
import com.welrivel.chengdueye.event.EventLoginDataChanged;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.IUserPassportModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.UserPassportModel;
import com.welrivel.chengdueye.presenter.iview.LoginFragmentView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.CookiesSynUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.helper.RongYunConnectHelper;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.ContainerActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 密码登录
 */

public class LoginFragmentPresenter extends BasePresenter<LoginFragmentView> {
    /**
     * Token from the OAuth response, kept here because the next chain step only receives the
     * UserInfo.
     */
    private String token;
    /**
     * Last OAuth token passed to loginWithOauth, reused when a BindPhoneEvent replays the login.
     */
    private String oauthtoken;
    private int expires;
    /**
     * Password login response, saved in the first step so the second step can read its token and
     * expiry.
     */
    private LoginData loginData;
    /**
     * Last OAuth type, stored together with oauthtoken for the BindPhoneEvent replay.
     */
    private String oauthType;
    private String userName;
    private String password;
    private IUserPassportModel userPassportModel;
    IChengDuYanDataModel chengDuYanDataModel;
    private INewChengDuYanModel mNewChengDuYanModel;


    public LoginFragmentPresenter() {
        userPassportModel = UserPassportModel.getInstance();
        chengDuYanDataModel = ChengDuYanDataModel.getInstance();
        mNewChengDuYanModel = NewChengDuYanDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {
        //当绑定手机，再次登录
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(BindPhoneEvent.class)
                .subscribe(new Action1<BindPhoneEvent>() {
                    @Override
                    public void call(BindPhoneEvent event) {
                        // Replays the OAuth login with the stored type and token; if
                        // loginWithOauth was never called, both values are still null and are
                        // passed on unchanged.
                        loginWithOauth(oauthType, oauthtoken);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Under the Rx contract, an error ends this event subscription, so later
                        // BindPhoneEvents no longer trigger a replay.
                        LogUtils.d(throwable.getMessage());
                        getMvpView().showLoginedUI(throwable.getMessage());
                        getMvpView().showDialog(false);
                    }
                }));
    }


    /**
     * 登录 1获取用户信息 2成功之后 同步新登录接口的cookie
     *
     * @param userName
     * @param pwd
     */
    private void login(String userName, String pwd) {
        getMvpView().showDialog(true);
        mCompositeSubscription.add(userPassportModel.login(userName, pwd)
                .flatMap(new Func1<LoginData, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> call(LoginData data) {
                        // Stores the response before the next request, because the UserInfo step
                        // needs its token and expiry.
                        loginData = data;
                        LogUtils.d("打印" + data.toString());
                        return mNewChengDuYanModel.getUserInfo(data.token);
                    }
                })
                .flatMap(new Func1<UserInfo, Observable<Boolean>>() {

                    @Override
                    public Observable<Boolean> call(UserInfo userInfo) {
                        // The login response's token and expiry overwrite the ones in the fetched
                        // user info before the account is stored.
                        userInfo.token = loginData.token;
                        userInfo.data.expires = loginData.expires;
                        CookiesSynUtils.synCookies();
                        return AccountUtils.UpdateAccount(userInfo);
                    }
                })
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(getUserData()));
    }

    /**
     * A new subscriber is built for each login, and both the password and OAuth chains use it, so
     * they share the same error and success handling.
     */
    private Subscriber<Boolean> getUserData() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A ResultException carrying a non-empty otherMsg is handed to
                // ProtocolUtils.goNext instead of being shown as text; any other failure shows its
                // message and hides the dialog.
                if (e instanceof ResultException) {
                    ResultException resultException = (ResultException) e;
                    if (!TextUtils.isEmpty(resultException.getOtherMsg())) {
                        getMvpView().showDialog(false);
                        ProtocolUtils.goNext(getMvpView().getContext(), resultException.getOtherMsg());
                    } else {
                        LogUtils.d(e.getMessage());
                        getMvpView().showLoginedUI(e.getMessage());
                        getMvpView().showDialog(false);
                    }
                } else {
                    LogUtils.d(e.getMessage());
                    getMvpView().showLoginedUI(e.getMessage());
                    getMvpView().showDialog(false);
                }

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The stored result decides success: true runs the post-login steps, and false
                // shows the fixed failure text.
                if (aBoolean) {
                    getMvpView().showDialog(false);
                    getMvpView().loginSucceed();
                    // Other subscribers learn from this event that the login state changed.
                    RxBus.getDefault().post(new EventLoginDataChanged(aBoolean));
                    new RongYunConnectHelper(getMvpView().getContext()).connect();
                    // Uploads this device's MiPush registration id for the new uid; neither its
                    // result nor its error changes the UI.
                    mCompositeSubscription.add(
                            chengDuYanDataModel.postPushId(AccountUtils.getUid(), MiPushClient.getRegId(getMvpView().getContext()))
                                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                                    .subscribe(new Action1<PassportCustomData>() {
                                        @Override
                                        public void call(PassportCustomData passportCustomData) {
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                        }
                                    }));
                } else {
                    getMvpView().showLoginedUI("登录失败");
                    getMvpView().showDialog(false);

                }
            }
        };
    }

    /**
     * 点击忘记密码
     */
    public void onForgetClick() {
        Intent intent = new Intent(getMvpView().getContext(), ContainerActivity.class);
        intent.putExtra("containeractivity.key.type", 1);
        intent.putExtra("containeractivity.key.log", 3);
        getMvpView().startActivity(intent);
    }

    /**
     * 点击登录
     */
    public void onLoginClick() {
        // The name is checked before the password, so when both are empty only the name hint
        // appears and no request is made.
        userName = getMvpView().getUserName();
        password = getMvpView().getPassWord();
        if (TextUtils.isEmpty(userName)) {
            getMvpView().showLoginedUI(MyApplication.getContext().getResources().getString(R.string.str_login_name_hint));
            return;
        } else if (TextUtils.isEmpty(password)) {
            getMvpView().showLoginedUI(MyApplication.getContext().getResources().getString(R.string.str_login_pwd_hint));
            return;
        }

        login(userName, password);

    }

    /**
     * Type and token are stored before the request so that a later BindPhoneEvent can repeat the
     * same call; the model takes them in the order token, then type.
     */
    public void loginWithOauth(String oauthType, String token) {
        getMvpView().showDialog(true);
        this.oauthType = oauthType;
        this.oauthtoken = token;
        mCompositeSubscription.add(userPassportModel.logWithOauth(token, oauthType)
                .flatMap(new Func1<OauthData, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> call(OauthData oauthData) {
                        // Token and expiry are copied into fields because the next flatMap step
                        // receives only the UserInfo.
                        LoginFragmentPresenter.this.token = oauthData.getToken();
                        expires = oauthData.getExpires();
                        return mNewChengDuYanModel.getUserInfo(oauthData.getToken());
                    }
                })
                .flatMap(new Func1<UserInfo, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(UserInfo userInfo) {
                        LogUtils.d(userInfo.data.token);
                        userInfo.token = LoginFragmentPresenter.this.token;
                        userInfo.data.expires = expires;
                        CookiesSynUtils.synCookies();
                        return AccountUtils.UpdateAccount(userInfo);
                    }
                })
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(getUserData()));

    }


    @Override
    public void detachView() {
        // The cancel event is posted on every detach, including after a successful login, and
        // before the base class releases the view.
        RxBus.getDefault().post(new EventLoginCancel());
        super.detachView();
    }
}
