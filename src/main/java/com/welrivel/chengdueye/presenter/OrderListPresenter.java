/*
 * Loads a paged list of orders, filtered by a status code derived from the fragment's
 * OrderListFragment.Type argument, and serves refresh and load-more requests. page holds the next
 * page to request: a refresh resets it to 1, and each successful response sets it to the returned
 * page plus one. Results and failures are routed to different view methods depending on whether
 * the call was a refresh.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.OrderListData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.OrderListView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.fragment.OrderListFragment;

import rx.functions.Action0;
import rx.functions.Action1;

public class OrderListPresenter extends BasePresenter<OrderListView> implements
		IBaseListPresenter {

	IChengDuYanDataModel mModel;
	/**
	 * Stays empty until onCreatePresenter maps the type; a type outside the three cases leaves it
	 * empty.
	 */
	private String status = "";
	private int page = 1;

	public OrderListPresenter() {
		mModel = ChengDuYanDataModel.getInstance();
	}

	@Override
	public void onCreatePresenter() {
		OrderListFragment.Type type = (OrderListFragment.Type) getMvpView()
				.getArguments().getSerializable(OrderListFragment.KEY);
		// The mapping is pay to "2", lose to "3" and notPay to "1".
		switch (type) {
		case pay:
			status = "2";
			break;
		case lose:
			status = "3";
			break;
		case notPay:
			status = "1";
			break;
		}
		onRefersh();
	}

	@Override
	public void onRefersh() {
		loadData(true);
	}

	@Override
	public void onLoadMore() {
		loadData(false);
	}

	private void loadData(final boolean isRefresh) {
		if (isRefresh) {
			page = 1;
		}
		// page is sent as a string, for example "1" on a refresh.
		mCompositeSubscription.add(mModel.getOrderList(status, page + "")
				.compose(RxUtils.applyIOToMainThreadSchedulers())
				.subscribe(new Action1<OrderListData>() {
					@Override
					public void call(OrderListData orderListData) {
						// The next page comes from the server's page value, so a response with
						// page 3 sets page to 4. On error, page is left unchanged, so the next
						// load-more requests the same page again.
						page = orderListData.orderAll.page + 1;
						if (isRefresh) {
							// A null or empty list means no data only on a refresh; on load-more
							// it is still passed to setNextPageData.
							if (orderListData.orderAll.list == null
									|| orderListData.orderAll.list.size() == 0) {
								getMvpView().setNoData();
							} else {
								getMvpView().setData(orderListData);
							}
						} else {
							getMvpView().setNextPageData(orderListData);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Refresh failures go to onFailure, and load-more failures go to
						// onFailureNextPage.
						if (isRefresh) {
							getMvpView().onFailure(throwable);
						} else {
							getMvpView().onFailureNextPage();
						}
					}
				}, new Action0() {
					@Override
					public void call() {
						// nothing to do on completion
					}
				}));
	}
}
