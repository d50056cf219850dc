/*
 * Presenter for the main screen. On creation it swaps in a custom chat extension module, restores
 * the user UI from a stored token, and listens on the bus for drawer-open, login-change and
 * tab-switch events. It then syncs cookies, checks for a newer app version and refreshes the
 * logged-in user's profile. Every subscription it makes goes into the inherited
 * mCompositeSubscription. The view calls the other public methods for page changes, user-header
 * clicks, blocking chat user lookups and being logged out by another device.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.UpdateInfo;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventLoginDataChanged;
import com.welrivel.chengdueye.event.EventMainSwitch;
import com.welrivel.chengdueye.event.EventOpenDrawer;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.UpdateModel;
import com.welrivel.chengdueye.presenter.iview.MainView;
import com.welrivel.chengdueye.rongyun.MyExtensionModule;
import com.welrivel.chengdueye.service.UpdateService;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.CookiesSynUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.helper.RongYunConnectHelper;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.UserCenterActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * mModel supplies the current user's and other users' profiles. mIChengDuYanDataModel is used
     * here only to post the push registration id. Both are shared singletons.
     */
    private INewChengDuYanModel mModel;
    private IChengDuYanDataModel mIChengDuYanDataModel;

    public MainPresenter() {
        mModel = NewChengDuYanDataModel.getInstance();
        mIChengDuYanDataModel = ChengDuYanDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {

        // Runs synchronously before any bus subscription or network call.
        setMyExtensionModule();

        // A non-empty stored token means a session already exists, so the user UI is built at once
        // from local data, before updateUserInfo's network refresh finishes.
        if (!TextUtils.isEmpty(AccountUtils.getUserInfo().token)) {
            getMvpView().initUserUI();
        }

        // This is the only one of the three bus subscriptions with an error callback, and that
        // callback only logs.
        mCompositeSubscription.add(RxBus.getDefault()
                .toObserverable(EventOpenDrawer.class)
                .subscribe(eventOpenDrawer -> {
                    LogUtils.d("接收到fragment通过Rxbus传来的事件");
                    getMvpView().WhetherToOpenDrawer(true);
                }, throwable -> LogUtils.d("接收到fragment通过Rxbus传来的事件,但是发生了异常" + throwable.getLocalizedMessage())));

        mCompositeSubscription.add(RxBus.getDefault()
                .toObserverable(EventLoginDataChanged.class)
                .subscribe(eventLoginDataChanged -> {
                    // A login event re-checks the stored token before rebuilding the UI. A logout
                    // event goes straight to the view. updateUserInfo posts this same event, so a
                    // profile refresh ends up here.
                    if (eventLoginDataChanged.getLogIn()) {
                        if (!TextUtils.isEmpty(AccountUtils.getUserInfo().token)) {
                            getMvpView().initUserUI();
                        }
                    } else {
                        getMvpView().LogOut();
                    }
                }));

        mCompositeSubscription.add(RxBus.getDefault()
                .toObserverable(EventMainSwitch.class)
                .subscribe(mainSwitch -> {
                    // The tab index is passed through unchanged.
                    getMvpView().switchTab(mainSwitch.getPos());
                }));

        // 同步cookies
        CookiesSynUtils.synCookies();
        //检查更新
        checkUpdate();

        //如果登录了的话,更新一下用户信息
        updateUserInfo();
    }

    /**
     * 初始化的时候,如果用户是登录了的,同步一下用户信息
     */
    private void updateUserInfo() {
        if (AccountUtils.isLogin()) {
            // The chain runs in order: fetch the profile, merge it into the stored account, then
            // on success set the notice dot, post the login event, connect chat and post the push
            // id. An error at any stage stops the chain with no action.
            mCompositeSubscription.add(mModel.getUserInfo(AccountUtils.getToken())
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .flatMap(userInfo -> {
                        // The fetched profile takes its token and expiry from the stored account
                        // before the stored account is overwritten, so UpdateAccount keeps them.
                        // Cookies are synced again, and UpdateAccount's Boolean becomes the login
                        // flag posted below.
                        userInfo.token = AccountUtils.getToken();
                        userInfo.data.expires = AccountUtils.getUserInfo().data.expires;
                        CookiesSynUtils.synCookies();
                        return AccountUtils.UpdateAccount(userInfo);
                    })
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(aBoolean -> {
                        //这里判断一下是否有新消息
                        LogUtils.d(AccountUtils.getUserInfo().data.notice);
                        // Tab 3 shows a dot when there are notices: empty or "0" means none.
                        if (TextUtils.isEmpty(AccountUtils.getUserInfo().data.notice) || AccountUtils.getUserInfo().data.notice.equals("0")) {
                            getMvpView().setDot(3, false);
                        } else {
                            // The dot stays on tab 3 until PageChange(3) clears it.
                            getMvpView().setDot(3, true);
                        }

                        //发送登录事件
                        RxBus.getDefault().post(new EventLoginDataChanged(aBoolean));
                        //连接融云
                        new RongYunConnectHelper(getMvpView().getContext()).connect();

                        //传递推送id
                        mCompositeSubscription.add(mIChengDuYanDataModel
                                .postPushId(AccountUtils.getUid(), MiPushClient.getRegId(getMvpView().getContext()))
                                .compose(RxUtils.applyIOToMainThreadSchedulers())
                                .subscribe(passportCustomData -> {
                                }, throwable -> {
                                }));

                    }, throwable -> {

                    }));
        }
    }

    private void checkUpdate() {
        // Without version info there is nothing to compare against, so no request is made.
        final PackageInfo info = CommonUtils.getVersionInfo(getMvpView().getActivity());
        if (info == null) {
            return;
        }
        mCompositeSubscription.add(UpdateModel.getInstance().getUpdateInfo()
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(new Action1<UpdateInfo>() {
                    @Override
                    public void call(final UpdateInfo in) {
                        // A dialog appears only when the server version is strictly newer. For
                        // example, installed 12 and server 13 shows it, while 13 and 13 do
                        // nothing.
                        if (info.versionCode < in.getServerVersion()) {
                            StringBuilder builder = new StringBuilder();
                            // The change log is numbered from 1. For example, ["a", "b"] becomes
                            // "1: a\n2: b\n".
                            for (int i = 0; i < in.getUpdateLog().length; i++) {
                                builder.append((i + 1) + ": " + in.getUpdateLog()[i] + "\n");
                            }
                            // 如果有新版本
                            AlertDialog.Builder ab = new AlertDialog.Builder(getMvpView().getContext());
                            ab.setTitle(R.string.newUpdateAvailable);
                            // Declining only dismisses the dialog, and the next check happens on
                            // the next onCreatePresenter.
                            ab.setNegativeButton(R.string.dialogNoUpdate, (dialogInterface, i) -> {
                            });
                            ab.setPositiveButton(R.string.dialogUpdate, (dialogInterface, i) -> {
                                // UpdateService gets the download URL and a file name built from
                                // the server version. For example, version 13 gives
                                // "chengdueye.v13.apk".
                                Intent intent = new Intent(getMvpView().getContext(), UpdateService.class);
                                intent.putExtra("service.intent.download_url", in.getDownloadUrl());
                                intent.putExtra("service.intent.save_name", "chengdueye.v" + in.getServerVersion() + ".apk");
                                getMvpView().getContext().startService(intent);
                            });
                            ab.setMessage(builder.toString());
                            // Not cancelable, so the dialog closes only through one of its two
                            // buttons.
                            ab.setCancelable(false);
                            ab.show();
                        }
                    }
                }, new Action1<Throwable>() {
                    // A failed check is ignored and no dialog is shown.
                    @Override
                    public void call(Throwable throwable) {
                        //如果检查失败
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        //不处理完成的事件
                    }
                }));
    }

    public void PageChange(int position) {
        // Page 0 passes false to setStatusIconColor and pages 1 to 3 pass true. Page 3 also clears
        // its notice dot. Any other position changes nothing.
        switch (position) {
            case 0:
                getMvpView().setStatusIconColor(false);
                break;
            case 1:
                getMvpView().setStatusIconColor(true);
                break;
            case 2:
                getMvpView().setStatusIconColor(true);
                break;
            case 3:
                getMvpView().setStatusIconColor(true);
                getMvpView().setDot(3, false);
                break;
        }
    }

    public void OnUserViewClick(Observable<View> observable) {
        // throttleFirst lets through only the first click in each one-second window, which blocks
        // double-taps from opening the activity twice.
        mCompositeSubscription.add(observable
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(view -> {
                    // Only the login header id is handled. The user center opens only when
                    // isNeedLogin returns false.
                    switch (view.getId()) {
                        case R.id.mrl_login:
                            if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
                                getMvpView().startActivity(new Intent(view.getContext(), UserCenterActivity.class));
                            }
                            break;
                    }
                }));
    }

    /**
     * 阻塞等待,获取指定用户的融云用户信息
     */
    public UserInfo getUserImage(String userId) {
        // Blocks the calling thread until the request ends. Success and error both count down, so
        // await returns either way, and the result is read from a local holder.
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-element array holds the result because the lambda can only capture effectively
        // final locals.
        final UserInfo[] result = new UserInfo[1];

        // No scheduler is applied, so the callbacks run on whatever thread getOtherUserInfo
        // delivers on.
        mCompositeSubscription.add(mModel.getOtherUserInfo(userId)
                .subscribe(otherUserBean -> {
                    result[0] = new UserInfo(userId, otherUserBean.getData().getNickname(), Uri.parse(otherUserBean.getData().getAvatar()));
                    latch.countDown();
                }, throwable -> {
                    latch.countDown();
                })
        );
        try {
            // There is no timeout. On error result[0] stays unset and null is returned. If the
            // thread is interrupted, null is returned as well.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
        return result[0];
    }

    public void setMyExtensionModule() {
        // The first DefaultExtensionModule found is replaced by MyExtensionModule. If the list is
        // null or holds no such module, nothing changes.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }

    //被挤掉的操作
    public void onOfflineByOtherClient() {
        // A single value is emitted and passed through the scheduler transformer, so the dialog is
        // shown from that value's delivery. The stream never completes.
        mCompositeSubscription.add(Observable
                .create((Observable.OnSubscribe<String>) subscriber -> subscriber.onNext("1"))
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(o -> {
                    getMvpView().showDialog(
                            "提示",
                            "检查到您的账号现在同时在多台设备上登录，可能会导致账号异常，请尽快修改密码",
                            "取消",
                            "重新登录",
                            (dialog, which) -> {
                            },
                            (dialog, which) -> {
                                // "重新登录" reconnects chat through RongYunConnectHelper. "取消" only
                                // closes the dialog.
                                new RongYunConnectHelper(getMvpView().getActivity()).connect();
                            }, true);
                }));
        // This log runs right away, before the dialog is shown, because the subscription above
        // delivers asynchronously.
        LogUtils.d("挤掉");
    }
}
