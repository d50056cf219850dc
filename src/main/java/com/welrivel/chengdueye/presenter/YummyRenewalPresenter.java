/*
 * Drives the card renewal screen. On creation it loads the purchase page data and listens on the
 * RxBus for an EventZhaoHangPay event. toPay starts either an Ipaynow payment or
 * ChinaMerchantsPayActivity for the chosen card. Both payment routes end the same way on success:
 * an EventYummyCardRefresh is posted and the view is finished. That happens either from the bus
 * event or from onIpaynowTransResult, which this class receives because it registers itself as the
 * plugin's result receiver. Every subscription goes into mCompositeSubscription.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Intent;

import com.welrivel.chengdueye.bean.YummyBuyPageData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventYummyCardRefresh;
import com.welrivel.chengdueye.event.EventZhaoHangPay;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummyRenewalView;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.ChinaMerchantsPayActivity;
import com.welrivel.chengdueye.views.YummyBuyActivity;
import com.welrivel.chengdueye.views.YummyRenewalActivity;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class YummyRenewalPresenter extends BasePresenter<YummyRenewalView> implements ReceivePayResult {
    @Override
    public void onCreatePresenter() {
        // The dialog shown here is hidden on both the success and the error path of the page-data
        // request below.
        getMvpView().showProgessDialog(true, "加载中");
        mCompositeSubscription.add(ChengDuYanDataModel.getInstance().getPayPageData().
                compose(RxUtils.applyIOToMainThreadSchedulers()).
                subscribe(
                        data -> {
                            getMvpView().setData(data);
                            getMvpView().showProgessDialog(false, null);
                        }, throwable -> {
                            // A failed page load shows a toast; the view's onFailure is not called
                            // here.
                            ToastUtil.showShort("页面加载失败，请重试");
                            getMvpView().showProgessDialog(false, null);
                        }
                ));
        // A payment started through ChinaMerchantsPayActivity is only reported back through this
        // bus event; receiving it posts the card refresh and closes this screen, while the error
        // branch only hides the dialog.
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventZhaoHangPay.class).
                subscribe(
                        zhaoHangPay -> {
                            RxBus.getDefault().post(new EventYummyCardRefresh());
                            getMvpView().finish();
                        }, throwable -> {
                            getMvpView().showProgessDialog(false, null);
                        }
                ));
    }

    /**
     * Does nothing when curBean is null. For the Ali or WX choice, the pay value is sent as its
     * decimal string together with the card's cid and tel to fetch payment parameters. For
     * PAY_ZHAOHANG no order request is made here, and the dialog is hidden right after the
     * activity starts.
     */
    public void toPay(int pay, YummyBuyPageData.ListBean curBean, String tel) {
        if (curBean != null) {
            getMvpView().showProgessDialog(true, "正在生成订单");
            if (pay == YummyRenewalActivity.PAY_ALI || pay == YummyRenewalActivity.PAY_WX) {
                mCompositeSubscription.add(ChengDuYanDataModel.getInstance().getINowPayParams("1", curBean.getCid(), tel, pay + "").
                        compose(RxUtils.applyIOToMainThreadSchedulers()).
                        subscribe(
                                result -> {
                                    getMvpView().showProgessDialog(false, null);
                                    // Registering this presenter as the receiver is what routes
                                    // the outcome back to onIpaynowTransResult; the dialog is
                                    // hidden before the plugin takes over.
                                    IpaynowPlugin.getInstance().setCallResultReceiver(this).pay(result.getDataPay());
                                }, throwable -> {
                                    getMvpView().showProgessDialog(false, null);
                                    getMvpView().onFailure(throwable);
                                }
                        ));
            }
            else if (pay == YummyBuyActivity.PAY_ZHAOHANG) {
                Intent intent = new Intent(getMvpView().getContext(), ChinaMerchantsPayActivity.class);
                intent.putExtra(ChinaMerchantsPayActivity.CidKey, curBean.getCid());
                intent.putExtra(ChinaMerchantsPayActivity.TelKey, tel);
                getMvpView().getContext().startActivity(intent);
                getMvpView().showProgessDialog(false, null);
            }
        }
    }

    /**
     * Maps the plugin's respCode. "00" counts as success and mirrors the bus path in
     * onCreatePresenter. "02", "01", "03" and any other code each get their own toast text, and
     * the "01" text also carries errorCode and respMsg.
     */
    @Override
    public void onIpaynowTransResult(ResponseParams responseParams) {
        String respCode = responseParams.respCode;
        String errorCode = responseParams.errorCode;
        String errorMsg = responseParams.respMsg;
        StringBuilder temp = new StringBuilder();
        if (respCode.equals("00")) {
            RxBus.getDefault().post(new EventYummyCardRefresh());
            getMvpView().finish();
        } else {
            getMvpView().showProgessDialog(false, null);
            if (respCode.equals("02")) {
                temp.append("交易已取消");
            } else if (respCode.equals("01")) {
                temp.append("交易失败,错误码:"+errorCode+",原因:"+errorMsg);
            } else if (respCode.equals("03")) {
                temp.append("交易状态未知,原因:"+errorMsg);
            } else {
                temp.append("交易出错,原因:"+errorMsg);
            }
            ToastUtil.showShort(temp.toString());
        }
    }
}
