/*
 * Drives the splash screen. Once the view's permission check passes, it shows a cached ad image,
 * fetches a fresh one sized by imgW and imgH, saves it with Reservoir for the next launch, and
 * counts down before opening the main screen. Every subscription goes into mCompositeSubscription.
 * The countdown's subscriber is also kept in mSubscriber, so the skip and ad-click paths can stop
 * it before navigating. loadData reads imgW and imgH when it runs, so they should be set before
 * the permission result arrives.
 */
package com.welrivel.chengdueye.presenter;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.anupcowkur.reservoir.Reservoir;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.SplashInfo;
import com.welrivel.chengdueye.bean.StartImgUrlBean;
import com.welrivel.chengdueye.constant.KeyEnumConstant;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.StartView;
import com.welrivel.chengdueye.utils.IsFirstOpen;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.GuideActivity;
import com.welrivel.chengdueye.views.MainActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * Describe:启动页逻辑
 */

public class StartPresenter extends BasePresenter<StartView> {

    /**
     * 判断是否显示广告页
     */
    private boolean isShowImg = false;
    /**
     * 设置广告页宽高
     */
    private int imgW, imgH;
    /**
     * Gates the guide screen in goMainActivity; it starts false and nothing in this class sets it.
     */
    boolean guideEnable = false;

    public void setImgW(int imgW) {
        this.imgW = imgW;
    }

    public void setImgH(int imgH) {
        this.imgH = imgH;
    }

    @Override
    public void onCreatePresenter() {

        // Shows 3 at once; the countdown then rewrites the label on each tick.
        getMvpView().setJumpTxt(3);
        mCompositeSubscription.add(getMvpView()
                .checkPermission(R.string.base_permission,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(aBoolean -> {
                    // Only a granted result starts the cache read, the fetch and the timer; a
                    // denial leaves a non-cancelable dialog whose only button closes the screen.
                    if (aBoolean) {
                        showImg();
                        loadData();
                        //倒计时
                        countDown(3);
                    } else {
                        AlertDialog dialog = new AlertDialog.Builder(getMvpView().getContext())
                                .setMessage(R.string.miss_permission)
                                .setCancelable(false)
                                .setPositiveButton(R.string.str_exit, (dialogInterface, i) -> {
                                    getMvpView().finish();
                                }).create();
                        dialog.show();
                    }
                }, throwable -> {
                    ToastUtil.showLong(throwable.getMessage());
                    getMvpView().finish();
                }));
    }

    private void showImg() {
        mCompositeSubscription.add(Reservoir.getUsingObservable(KeyEnumConstant.StartImgUrlBeanKey.name(), StartImgUrlBean.class)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(imgUrlBean -> {
                    // An empty cached image URL counts as no ad, and so does a failed cache read,
                    // leaving isShowImg false so loadData shows the fetched image.
                    if (!TextUtils.isEmpty(imgUrlBean.getImageUrl())) {
                        isShowImg = true;
                        getMvpView().setSplashImg(imgUrlBean.getImageUrl(), imgUrlBean.getUrl());
                    } else {
                        isShowImg = false;
                    }
                }, throwable -> {
                    isShowImg = false;
                }));
    }

    /**
     * 获取数据
     */
    private void loadData() {
        mCompositeSubscription.add(ChengDuYanDataModel.getInstance().getSplashInfo(imgW, imgH)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(splashInfo -> {
                    //先显示在加载过下次显示的图片
                    if (!isShowImg) {
                        // The fetched image is shown only if the cached one was not; either way it
                        // is saved below to become the cached ad on the next launch.
                        getMvpView().setSplashImg(splashInfo.imageUrl, splashInfo.url);
                    }
                    mCompositeSubscription.add(Reservoir.putUsingObservable(KeyEnumConstant.StartImgUrlBeanKey.name(), new StartImgUrlBean(splashInfo.imageUrl, splashInfo.url))
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(suc -> {
                            }, throwable -> LogUtils.d(throwable.getMessage())));
                }, throwable -> LogUtils.e(throwable.getMessage(), "")));

    }

    public void jump() {
        // Stopping the countdown first keeps its onNext from calling goMainActivity a second time
        // after this navigation.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        goMainActivity(null);
        UMengStatUtils.onEvent("ad_jump");
    }

    public void jumpAD(String clickUrl) {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        Bundle bundle = new Bundle();
        // The click URL reaches the next screen under SPLASH_KEY; a non-null bundle also skips the
        // guide branch in goMainActivity.
        bundle.putString("SPLASH_KEY", clickUrl);
        goMainActivity(bundle);

        UMengStatUtils.onEvent("ad_click");
    }

    /**
     * 跳转主页面
     */
    public void goMainActivity(Bundle bundle) {
        // The guide opens only for a null bundle, a first open for the current version name, and
        // guideEnable true; otherwise MainActivity starts with any extras.
        if (bundle == null &&
                IsFirstOpen.init(getMvpView().getContext(),
                        IsFirstOpen.getVersionName(getMvpView().getContext()),
                        StartPresenter.class.getSimpleName()).isFirst()
                && guideEnable) {
            getMvpView().startActivity(new Intent(getMvpView().getContext(), GuideActivity.class));
        } else {
            Intent intent = new Intent(getMvpView().getContext(), MainActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            getMvpView().startActivity(intent);
        }
        // The splash screen closes after either start.
        getMvpView().finish();
    }

    private void countDown(final int time) {
        Observable<Long> observable = Observable.interval(1, TimeUnit.SECONDS);
        mSubscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // interval emits 0, 1, 2 and so on, one per second; with time 3 the label reads 3,
                // 2, 1 on the first three ticks and navigation happens on the fourth. The label
                // always counts down from 3, whatever time is.
                if (aLong >= time) {
                    this.unsubscribe();
                    goMainActivity(null);
                } else {
                    getMvpView().setJumpTxt(3 - aLong.intValue());
                }
            }
        };
        mCompositeSubscription.add(
                observable.compose(RxUtils.applyIOToMainThreadSchedulers()).subscribe(mSubscriber));
    }

    private Subscriber<Long> mSubscriber;
}
