/*
 * Pages through the orders that still need a review. Refresh restarts at page 1 and replaces the
 * view's list, while load-more fetches the next page and appends it. The page counter moves
 * forward from the page number the server reports.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummyStoreNeedRemarkListView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

/**
 * 另吃一个需要评论订单列表的Presenter
 */

public class YummyStoreNeedRemarkListPresenter extends BasePresenter<YummyStoreNeedRemarkListView>
		implements IBaseListPresenter {
	
	private int page = 1;
	
	@Override
	public void onCreatePresenter() {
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
	
	
	private void loadData(boolean isRefresh) {
		if (isRefresh) {
			page = 1;
		}
		
		mCompositeSubscription.add(ChengDuYanDataModel.getInstance().getNeedRemarkList(page)
				.compose(RxUtils.applyIOToMainThreadSchedulers())
				.subscribe(data -> {
					if (data.getOrderAll() != null) {
						// The next page comes from the response, not from a local increment; a
						// reply for page 3 sets page to 4.
						page = data.getOrderAll().getPage() + 1;
						
						if (isRefresh) {
							getMvpView().setData(data);
						} else {
							getMvpView().setNextPageData(data);
						}
					} else {
						// A reply without orderAll reaches onFailure with no throwable, on refresh
						// and load-more alike, and leaves page unchanged.
						getMvpView().onFailure(null);
					}
				}, throwable -> {
					if (isRefresh) {
						getMvpView().onFailure(throwable);
					} else {
						getMvpView().onFailureNextPage();
					}
				}, () -> {
				}));
	}
}
