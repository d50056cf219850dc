/*
 * Drives a settings screen: logging out, rating the app in a store, and opening the agreement and
 * about screens. Logout sends three logout requests through the shared composite subscription.
 * Only the third, which chains into AccountUtils.LogOut, decides what the user sees; the first two
 * swallow both their results and their errors. On success it clears cookies, broadcasts a
 * logged-out event, disconnects the RongYunConnectHelper and finishes the view. On failure it
 * offers a snackbar that reruns the whole sequence.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.event.EventLoginDataChanged;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.ILogoutModel;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.LogoutModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.SettingView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.CookiesSynUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.helper.RongYunConnectHelper;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.AboutActivity;
import com.welrivel.chengdueye.views.ActivityAgreement;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SettingPresenter extends BasePresenter<SettingView> {


    /**
     * Model singletons fetched once in the constructor; OnLogoutClick uses each one's logout
     * observable.
     */
    INewChengDuYanModel mNewChengDuYanModel;

    IChengDuYanDataModel mIChengDuYanDataModel;

    ILogoutModel mILogoutModel;

    public SettingPresenter (){
        super();
        mNewChengDuYanModel = NewChengDuYanDataModel.getInstance();
        mIChengDuYanDataModel = ChengDuYanDataModel.getInstance();
        mILogoutModel = LogoutModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {

    }

    public void OnLogoutClick(){

        // The dialog opened here is closed only in the third request's callbacks, so it stays up
        // until that request finishes, whatever happens to the first two.
        getMvpView().showProgessDialog(true,"正在退出登录");

        // Both the result and the error are ignored, so a failure of this request changes neither
        // the UI nor the retry offer.
        mCompositeSubscription.add(
                mNewChengDuYanModel.logout()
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

        mCompositeSubscription.add(
                mILogoutModel.logout()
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

        // Cookies are cleared here, before the server logout below, and cleared again once the
        // chain reports success.
        AccountUtils.LogOut();
        CookiesSynUtils.clearCookies();
        mCompositeSubscription.add(
                mIChengDuYanDataModel.logout()
                .flatMap(new Func1<PassportCustomData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(PassportCustomData passportCustomData) {
                        return AccountUtils.LogOut();
                    }
                })
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                        getMvpView().showProgessDialog(false,"正在退出登录");

                        // True means the local logout succeeded. The event carrying false tells
                        // RxBus subscribers the user is now logged out, and finish closes the
                        // settings view.
                        if (aBoolean){
                            CookiesSynUtils.clearCookies();
                            ToastUtil.showShort("退出登录成功");
                            RxBus.getDefault().post(new EventLoginDataChanged(false));
                            new RongYunConnectHelper(getMvpView().getContext()).disconnect();
                            getMvpView().finish();
                        }else {
                            // Retry re-enters OnLogoutClick, which reopens the dialog and sends
                            // all three requests again, not just the one that failed.
                            getMvpView().showSnackBarWithAction("退出登录失败",new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    OnLogoutClick();
                                }
                            });
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        getMvpView().showProgessDialog(false,"正在退出登录");
                        getMvpView().showSnackBarWithAction("退出登录失败",new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                OnLogoutClick();
                            }
                        });
                    }
                }));
    }

    public void onGoRateClick(){
        String strUri = "market://details?"+"id="+ getMvpView().getContext().getPackageName();
        Uri uri = Uri.parse(strUri);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK opens the store in its own task rather than on this app's back
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getMvpView().startActivity(intent);
    }

    public void onUserEulaClick(){
        Intent userEulaIntent = new Intent(getMvpView().getContext(), ActivityAgreement.class);
        getMvpView().startActivity(userEulaIntent);
    }

    public void onAboutClick(){
        Intent aboutIntent = new Intent(getMvpView().getContext(), AboutActivity.class);
        getMvpView().startActivity(aboutIntent);
    }
}
