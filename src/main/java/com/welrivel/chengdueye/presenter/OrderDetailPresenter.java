/*
 * Loads one order's details, using an id read from the launching Intent, and keeps the result for
 * the pay action. It also lets the view cancel the order or retry a failed load. Payment takes one
 * of two routes, based on the loaded order's pay_type: it either hands off to
 * ChinaMerchantsPayActivity and closes this screen, or fetches payment parameters and starts
 * IpaynowPlugin. The plugin's outcome comes back through onIpaynowTransResult. Every Rx request is
 * composed with RxUtils.applyIOToMainThreadSchedulers and added to the inherited
 * mCompositeSubscription. startPay reads mOrderDetailData, so it depends on load having delivered
 * an order first.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Intent;

import com.welrivel.chengdueye.bean.INowPayParams;
import com.welrivel.chengdueye.bean.OrderDetailData;
import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.OrderDetailView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.ChinaMerchantsPayActivity;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> implements ReceivePayResult {

	IChengDuYanDataModel mModel;
	/**
	 * Intent extra key under which the caller must put the order id that onCreatePresenter reads.
	 */
	public static String KEY = "OrderDetailPresenter.key";
	String id;
	/**
	 * Set only by a successful load; startPay reads its orderInfo.pay_type.
	 */
	private OrderDetailData mOrderDetailData;

	public OrderDetailPresenter() {
		mModel = ChengDuYanDataModel.getInstance();
	}

	@Override
	public void onCreatePresenter() {
		// id must be set before load, because every request in this presenter passes it.
		id = getMvpView().getIntent().getStringExtra(KEY);
		load();
	}

	public void startPay() {
		// Only pay_type "3" takes the activity route; any other value goes to the IpaynowPlugin
		// flow.
		if(mOrderDetailData.orderInfo.pay_type.equals("3")){
			Intent intent = new Intent(getMvpView().getContext(), ChinaMerchantsPayActivity.class);
			intent.putExtra(ChinaMerchantsPayActivity.OidKey,id);
			getMvpView().startActivity(intent);
			// The detail screen is closed right after the order id is handed to the payment
			// activity.
			getMvpView().getActivity().finish();
		}else{
			// Both callbacks below hide this dialog, so it never stays open after the request
			// ends.
			getMvpView().showProgessDialog(true, "正在生成订单");
			mCompositeSubscription
					.add(ChengDuYanDataModel
							.getInstance()
							.getMiaoShaWithOid(id)
							.compose(RxUtils.applyIOToMainThreadSchedulers())
							.subscribe(
									new Action1<INowPayParams>() {

										@Override
										public void call(
												INowPayParams iNowPayParams) {
											getMvpView().showProgessDialog(
													false, null);
											// This presenter is registered as the receiver before
											// pay is called, so the plugin's outcome reaches
											// onIpaynowTransResult.
											IpaynowPlugin
													.getInstance()
													.setCallResultReceiver(
															OrderDetailPresenter.this)
													.pay(iNowPayParams
															.getDataPay());

										}

									}, new Action1<Throwable>() {

										@Override
										public void call(Throwable throwable) {
											LogUtils.d(throwable.getMessage());
											getMvpView().showProgessDialog(
													false, null);
											getMvpView().onFailure(throwable);

										}
									}));
		}

	}

	private void load() {
		// On success the order is cached, rendered and the loading state hidden. On error only the
		// reload state is shown, and mOrderDetailData keeps its previous value.
		mCompositeSubscription.add(mModel.getOrderDetail(id)
				.compose(RxUtils.applyIOToMainThreadSchedulers())
				.subscribe(new Action1<OrderDetailData>() {
					@Override
					public void call(OrderDetailData orderDetailData) {
						mOrderDetailData = orderDetailData;
						getMvpView().showView(orderDetailData);
						getMvpView().isShowLoad(false);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						getMvpView().isShowReload(true);
					}
				}));
	}
	
	
	public void onReloadClick() {
		// The loading state is shown again before load is reissued; load's success path hides it.
		getMvpView().isShowLoad(true);
		load();
	}
	
	/**
	 * The progress dialog is hidden in both outcomes. Success calls cancelSuccuss on the view, and
	 * failure shows a snackbar instead.
	 */
	public void cancleOrder(){
		getMvpView().showProgessDialog(true, "正在取消订单");
		mCompositeSubscription
				.add(mModel
						.cancleOrder(id)
						.compose(RxUtils.applyIOToMainThreadSchedulers())
						.subscribe(
								new Action1<PassportCustomData>() {

									@Override
									public void call(
											PassportCustomData passportCustomData) {
										getMvpView().showProgessDialog(false,
												"正在取消订单");
										getMvpView().cancelSuccuss();

									}
								}, new Action1<Throwable>() {

									@Override
									public void call(Throwable throwable) {
										getMvpView().showProgessDialog(false,
												"正在取消订单");
										getMvpView().showSnackbar("取消订单失败");

									}
								}));
	}

	@Override
	public void onIpaynowTransResult(ResponseParams responseParams) {
		// respCode picks the branch; errorCode and respMsg are used only to build the failure
		// text.
		String respCode = responseParams.respCode;
		String errorCode = responseParams.errorCode;
		String errorMsg = responseParams.respMsg;
		StringBuilder temp = new StringBuilder();

		// On "00", the success snackbar and PaySuccuss are delivered through getObservable,
		// observed on the Android main thread.
		if (respCode.equals("00")) {
			mCompositeSubscription.add(getObservable()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<String>() {
						@Override
						public void call(String s) {
							getMvpView().showSnackbar("支付成功");
							getMvpView().PaySuccuss();
							
						}
					}));
		} else {
			// Any other code hides the progress dialog and shows a toast. For example, "01" with
			// errorCode E and respMsg M builds a text carrying both E and M. "03" carries only
			// respMsg, and unrecognised codes fall through to the generic error text.
			getMvpView().showProgessDialog(false, null);
			if (respCode.equals("02")) {
				temp.append("交易已取消");
			} else if (respCode.equals("01")) {
				temp.append("交易失败" + ",错误码:" + errorCode + ",原因:" + errorMsg);
			} else if (respCode.equals("03")) {
				temp.append("交易状态未知" + ",原因:" + errorMsg);
			} else {
				temp.append("交易出错" + ",原因:" + errorMsg);
			}
			ToastUtil.showShort(temp.toString());
		}
	}
	
	/**
	 * Emits one empty string to each subscriber. The value is ignored and only triggers the
	 * main-thread callback in onIpaynowTransResult.
	 */
	private Observable<String> getObservable() {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(final Subscriber<? super String> subscriber) {
				subscriber.onNext("");
			}
		});
		}
}
