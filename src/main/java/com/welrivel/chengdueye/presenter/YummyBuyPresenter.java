/*
 * Drives a purchase page: it loads the page data on creation, then starts payment for the chosen
 * item and moves to a success screen. For the PAY_ALI and PAY_WX types it requests parameters and
 * hands them to IpaynowPlugin, with this presenter as the result receiver. For PAY_ZHAOHANG it
 * opens ChinaMerchantsPayActivity, and completion arrives later as an EventZhaoHangPay on RxBus.
 * Both routes store the order id in bid and then call paySuc, which waits one second on a Timer,
 * opens YummyBuySucActivity with bid and finishes the view.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.welrivel.chengdueye.bean.YummyBuyPageData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventZhaoHangPay;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummyBuyView;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.ChinaMerchantsPayActivity;
import com.welrivel.chengdueye.views.YummyBuyActivity;
import com.welrivel.chengdueye.views.YummyBuySucActivity;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

import java.util.Timer;
import java.util.TimerTask;

public class YummyBuyPresenter extends BasePresenter<YummyBuyView> implements ReceivePayResult {
    /**
     * Order id shared by both payment routes; set from the parameter response or the bus event,
     * reset to null when the parameter request fails, and read by paySuc after its delay.
     */
    String bid=null;
    public YummyBuyPresenter() {
        super();
    }

    @Override
    public void onCreatePresenter() {
        // The loading dialog shown here is hidden on both success and error.
        getMvpView().showProgessDialog(true, "加载中");
        mCompositeSubscription.add(ChengDuYanDataModel.getInstance().getPayPageData()
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(data -> {
                    getMvpView().setData(data);
                    getMvpView().showProgessDialog(false, null);
                }, throwable -> {
                    ToastUtil.showShort("页面加载失败，请重试");
                    getMvpView().showProgessDialog(false, null);
                }));

        // The bank flow reports back through this bus subscription; the event's bid replaces any
        // earlier value before the same success path runs.
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventZhaoHangPay.class)
                .subscribe(eventZhaoHangPay -> {
                    bid=eventZhaoHangPay.getBid();
                    paySuc();
                }, throwable -> {
                    getMvpView().showProgessDialog(false, null);
                }));
    }


    public void toPay(int payType, YummyBuyPageData.ListBean curBean, String tel) {
        // With no item selected nothing happens, not even the progress dialog.
        if (curBean == null) {
            return;
        }

        getMvpView().showProgessDialog(true, "正在生成订单");

        if (payType == YummyBuyActivity.PAY_ALI ||
                payType == YummyBuyActivity.PAY_WX) {
            // payType is sent as its decimal text via string concatenation, alongside the item's
            // cid and the phone number.
            mCompositeSubscription.add(ChengDuYanDataModel.getInstance()
                    .getINowPayParams("2", curBean.getCid(), tel,""+payType)
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(data -> {
                        bid=data.getBid();
                        getMvpView().showProgessDialog(false, null);
                        // The dialog is hidden before the plugin opens, and the plugin later calls
                        // onIpaynowTransResult on this presenter.
                        IpaynowPlugin.getInstance().setCallResultReceiver(this).pay(data.getDataPay());
                    }, throwable -> {
                        bid =null;
                        getMvpView().showProgessDialog(false, null);
                        getMvpView().onFailure(throwable);
                    }));

        } else if (payType == YummyBuyActivity.PAY_ZHAOHANG) {
            // No order is requested here; the cid and tel extras hand that work to
            // ChinaMerchantsPayActivity, and the dialog is closed right after launching it.
            Intent intent = new Intent(getMvpView().getContext(), ChinaMerchantsPayActivity.class);
            intent.putExtra(ChinaMerchantsPayActivity.CidKey, curBean.getCid());
            intent.putExtra(ChinaMerchantsPayActivity.TelKey, tel);
            getMvpView().getContext().startActivity(intent);
            getMvpView().showProgessDialog(false, null);
        }

    }

    private void paySuc() {
        // Fires once after 1000 ms and cancels its own timer; the view work is posted to the main
        // looper because TimerTask runs on the timer's background thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The view may have detached during the delay, so the navigation is skipped
                    // when it is gone.
                    if (getMvpView() == null) {
                        return;
                    }
                    getMvpView().showProgessDialog(false, null);
                    YummyBuySucActivity.come(getMvpView().getContext(),bid);
                    getMvpView().finish();
                });
            }
        }, 1000);
    }


    @Override
    public void onIpaynowTransResult(ResponseParams responseParams) {
        String respCode = responseParams.respCode;
        String errorCode = responseParams.errorCode;
        String errorMsg = responseParams.respMsg;
        StringBuilder temp = new StringBuilder();
        // Only "00" takes the success path. Every other code hides the dialog and shows a toast:
        // "02" a cancel message, "01" the error code and message, "03" an unknown-state message,
        // and anything else a generic error with the message.
        if (respCode.equals("00")) {
            paySuc();
        } else {
            getMvpView().showProgessDialog(false, null);
            if (respCode.equals("02")) {
                temp.append("交易已取消");
            } else if (respCode.equals("01")) {
                temp.append("交易失败,错误码:" + errorCode + ",原因:" + errorMsg);
            } else if (respCode.equals("03")) {
                temp.append("交易状态未知,原因:" + errorMsg);
            } else {
                temp.append("交易出错,原因:" + errorMsg);
            }
            ToastUtil.showShort(temp.toString());
        }
    }
}
