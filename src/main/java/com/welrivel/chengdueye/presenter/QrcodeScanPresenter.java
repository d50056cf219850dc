/*
 * Runs a QR-code payment screen. On creation it checks camera permission, asks the view to request
 * it, and opens the camera after a short delay. When a scanned code reaches waitToPay, it needs a
 * usable card from the application singleton. If the card's code_phone list lacks this device's
 * hashed code, it binds the device through a network call first. It then opens a websocket and
 * sends the code for validation; success arrives as a "yummy:order" socket message that opens the
 * success screen with the order id, while failures show a toast and finish the view.
 */
package com.welrivel.chengdueye.presenter;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.bean.ServiceData;
import com.welrivel.chengdueye.bean.YummyValidateData;
import com.welrivel.chengdueye.bean.YummyValidateSocketReceive;
import com.welrivel.chengdueye.bean.YummyValidateSocketSend;
import com.welrivel.chengdueye.core.http.ServiceFactory;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.YummyDataModel;
import com.welrivel.chengdueye.presenter.iview.QrcodeScanView;
import com.welrivel.chengdueye.utils.CameraPermissionCheckUtils;
import com.welrivel.chengdueye.utils.PhoneInformationUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.utils.websocket.WsListener;
import com.welrivel.chengdueye.utils.websocket.WsMgr;
import com.welrivel.chengdueye.views.QrcodeScanSucActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class QrcodeScanPresenter extends BasePresenter<QrcodeScanView> {

    /**
     * Read from the application singleton in onCreatePresenter; waitToPay refuses to pay unless it
     * is non-null, has status 3 and has a non-empty card_number.
     */
    private ServiceData.StatusCardBean cardBean;

    /**
     * Replaced by a new manager on each pay call and stays null until then, which is why
     * disconnectSocket checks it.
     */
    private WsMgr wsMgr = null;

    /*等待打开相机*/
    private void waitOpenCamera(int time) {
        // interval would tick every time milliseconds, but the subscriber unsubscribes on the
        // first tick, so openCamera runs once on the main thread, for example 100 ms after
        // permission is granted.
        mCompositeSubscription.add(
                Observable.interval(time, TimeUnit.MILLISECONDS)
                        .compose(RxUtils.<Long>applyIOToMainThreadSchedulers())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                unsubscribe();
                                getMvpView().openCamera();
                            }
                        })
        );
    }

    @Override
    public void onCreatePresenter() {
        cardBean = MyApplication.getLikeInstance().cardBean;

        // A failed synchronous check closes the screen at once, without ever asking the view to
        // request the permission.
        if(!CameraPermissionCheckUtils.checkCameraPermission()) {
            ToastUtil.showShort("获取相机权限失败,无法使用扫描功能");
            getMvpView().finish();
        } else {
            // The view's Observable<Boolean> reports the runtime request; false or an error closes
            // the screen, and true schedules the delayed camera start.
            mCompositeSubscription.add(
                    getMvpView().checkPermission(R.string.service_camera_permission, Manifest.permission.CAMERA)
                            .subscribe((aBoolean) -> {
                                if(!aBoolean) {
                                    ToastUtil.showShort("获取相机权限失败,无法使用扫描功能");
                                    getMvpView().finish();
                                } else {
                                    waitOpenCamera(100);
                                }
                            }, (throwable) -> {
                                ToastUtil.showShort("获取相机权限异常,无法使用扫描功能");
                                getMvpView().finish();
                            })
            );
        }
    }

    public void waitToPay(String payCode) {
        // Any failing condition ends the flow here before any network call is made.
        if (cardBean == null || cardBean.status != 3 || TextUtils.isEmpty(cardBean.card_number)) {
            ToastUtil.showLong("亲，没有可用的吆咪卡!");
            getMvpView().finish();
        } else {
            // The wait page stays visible until the socket reports an order or an error path
            // finishes the view.
            getMvpView().showWaitPage();
            //try pay
            if (cardBean.code_phone.contains(PhoneInformationUtils.getphoneCodeWithMD5())) {
                // This device's hashed code is already bound to the card, so binding is skipped.
                pay(payCode);
            } else {
                bindAndPay(payCode);
            }
        }

    }

    private void bindAndPay(String payCode) {
        mCompositeSubscription.add(
                ChengDuYanDataModel.getInstance().yummyBindDevice()
                        .compose(RxUtils.<PassportCustomData>applyIOToMainThreadSchedulers())
                        .subscribe((result) -> {
                            // Any status other than "success" shows the server's msg and closes
                            // the screen.
                            if (!result.status.equals("success")) {
                                ToastUtil.showShort(result.msg);
                                getMvpView().finish();
                            } else {
                                //绑定成功
                                //补充绑定信息
                                MyApplication.getLikeInstance().cardBean.code_phone.add(PhoneInformationUtils.getphoneCodeWithMD5());

                                // The device code was just appended to the shared card's
                                // code_phone list, so a later waitToPay on the same card goes
                                // straight to pay.
                                pay(payCode);
                            }
                        }, (throwable) -> {
                            // Any exception from building or showing the toast is swallowed so
                            // that finish still runs.
                            try {
                                ToastUtil.showLong("绑定设备异常:" + throwable.getMessage());
                            } catch (Exception e) { }
                            getMvpView().finish();
                        }, () -> {

                        })
        );
    }

    private void pay(String payCode) {
        // The socket is connected before the validation request, because the successful payment
        // result is delivered over it rather than in the HTTP reply.
        _connSocket();
        mCompositeSubscription.add(
                YummyDataModel.getInstance().validateYummyCode(cardBean.card_number, payCode)
                        .compose(RxUtils.<YummyValidateData>applyIOToMainThreadSchedulers())
                        .subscribe(
                                result -> {
                                    // An error of "0" does nothing here; the screen keeps waiting
                                    // for the socket message.
                                    if(!result.error.equals("0")) {
                                        ToastUtil.showLong(result.message);
                                        getMvpView().finish();
                                    }
                                },
                                throwable -> {
                                    try {
                                        ToastUtil.showLong("支付异常:" + throwable.getMessage());
                                    } catch (Exception e) { }
                                    getMvpView().finish();
                                },
                                () -> {

                                })
        );
    }

    private void _connSocket() {
        wsMgr = new WsMgr(ServiceFactory.serverUrl("wss://ws.example/websocket/"));
        wsMgr.setWsListener(new WsListener() {
            @Override
            public void onOpen() {

                /*建立连接后需要发送一条特殊数据*/
                String sendMsg = MyApplication.gson.toJson(new YummyValidateSocketSend());
                // Once the connection opens, a default YummyValidateSocketSend is serialized with
                // the shared Gson and sent first.
                wsMgr.sendMessage(sendMsg);
            }

            @Override
            public void onMessage(String msg) {

                YummyValidateSocketReceive data = MyApplication.gson.fromJson(msg, YummyValidateSocketReceive.class);
                // Messages of any other type are ignored and the wait continues.
                if(data.type.equals("yummy:order")) {
                    /*调入支付成功页面*/
                    Intent intent = new Intent(getMvpView().getContext(), QrcodeScanSucActivity.class);
                    // The order id is passed under "QrcodeScanSucActivityKey" so the success
                    // screen can load the store details.
                    intent.putExtra("QrcodeScanSucActivityKey", data.data.orderid);
                    getMvpView().getContext().startActivity(intent);
                    // The scan screen closes after starting the success screen.
                    getMvpView().finish();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShort("链接出错:"+error);
                // A socket error ends the payment flow the same way a failed request does.
                getMvpView().finish();
            }
        });
        wsMgr.connect();
    }

    public void disconnectSocket() {
        if(wsMgr != null) {
            wsMgr.disconnected();
        }
    }

}
