/*
 * Pages through the reviews of one store, whose id comes from setSid and must be set before
 * onCreatePresenter. If the id is empty, the screen shows a toast and finishes instead of loading.
 * Refresh resets to page 1 and replaces the list, while load-more appends the next page.
 */
package com.welrivel.chengdueye.presenter;

import android.text.TextUtils;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummyStoreRemarkListView;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

/**
 * 另吃一个商家评论列表的Presenter
 */

public class YummyStoreRemarkListPresenter extends BasePresenter<YummyStoreRemarkListView> 
		implements IBaseListPresenter {
	
	private int page = 1;
	
	private String sid;
	
	public void setSid(String sid) {
		this.sid = sid;
	}
	
	@Override
	public void onCreatePresenter() {
		if (TextUtils.isEmpty(sid)) {
			ToastUtil.showShort("评价列表打开出错");
			getMvpView().finish();
		} else {
			onRefersh();
		}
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
		
		mCompositeSubscription.add(ChengDuYanDataModel.getInstance().getYummyStoreRemarkList(sid, page)
				.compose(RxUtils.applyIOToMainThreadSchedulers())
				.subscribe(data -> {
					// The reply's own page number drives the next request; after page 1 arrives,
					// page becomes 2.
					page = data.getPage() + 1;
					if (isRefresh) {
						getMvpView().setData(data);
					} else {
						getMvpView().setNextPageData(data);
					}
				}, throwable -> {
					// Refresh failures go to onFailure with the error, while load-more failures go
					// to onFailureNextPage without it.
					if (isRefresh) {
						getMvpView().onFailure(throwable);
					} else {
						getMvpView().onFailureNextPage();
					}
				}, () -> {
				}));
	}
}
