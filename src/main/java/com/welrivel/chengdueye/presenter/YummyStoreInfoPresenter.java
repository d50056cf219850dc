/*
 * Loads one store's details for the id given at construction and sends the current location with
 * the request. It also calls the view's hasLogin whenever an EventYummyCardUpdate is posted on
 * RxBus while the account is logged in. An empty or null id ends the screen before any
 * subscription is made.
 */
package com.welrivel.chengdueye.presenter;

import android.text.TextUtils;

import com.welrivel.chengdueye.bean.YummyStoreInfoData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventYummyCardUpdate;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummyStoreInfoView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 另吃商家详情页面Presenter
 */

public class YummyStoreInfoPresenter extends BasePresenter<YummyStoreInfoView> {
	
	private String sid = null;
	
	public YummyStoreInfoPresenter(String sid) {
		this.sid = sid;
	}
	
	@Override
	public void onCreatePresenter() {
		
		if (TextUtils.isEmpty(sid)) {
			ToastUtil.showLong("参数异常");
			getMvpView().finish();
			// Returning here skips both the event subscription and the request, so nothing is
			// added to mCompositeSubscription.
			return;
		}
		
		mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventYummyCardUpdate.class).subscribe(event -> {
			if (AccountUtils.isLogin()) {
				getMvpView().hasLogin();
			}
		}));
		
		// Both the success and failure callbacks below hide this dialog, so it shows only while
		// the request is pending.
		getMvpView().showProgessDialog(true, "加载中");
		
		mCompositeSubscription.add(getLocationData().subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(Schedulers.io())
				.flatMap(location -> {
					String longitude, latitude;
					
					// With no location, both coordinates go to the request as empty strings;
					// otherwise each is the double turned into text.
					longitude = location == null ? "" : location.getLongitude() + "";
					latitude = location == null ? "" : location.getLatitude() + "";
					
					return ChengDuYanDataModel.getInstance().getYummyStoreInfo(sid, longitude, latitude);
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(data -> {
					getMvpView().showProgessDialog(false, null);
					getMvpView().setData(data);
				}, throwable -> {
					getMvpView().showProgessDialog(false, null);
					getMvpView().onFailure(throwable);
				})
		);
	}
}
