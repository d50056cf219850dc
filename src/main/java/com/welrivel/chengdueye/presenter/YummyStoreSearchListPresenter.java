/*
 * Searches nearby stores by keyword, page by page, and sends the current location with each
 * request. Nothing loads on creation: the caller sets the keyword through setSearchStr, then calls
 * onRefersh, which starts at page 1 and replaces the list. onLoadMore then appends the page after
 * the last one received.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.SearchYummyStoreListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 另吃附近商家搜索列表的Presenter
 */
public class YummyStoreSearchListPresenter extends BasePresenter<SearchYummyStoreListView>
		implements IBaseListPresenter {
	/** 当前页码*/
	private int page = 1;
	/** 商家搜索关键词*/
	private String searchStr;
	
	
	public void setSearchStr(String searchStr) {
		this.searchStr = searchStr;
	}
	
	/**
	 * Left empty, so no search runs until onRefersh is first called.
	 */
	@Override
	public void onCreatePresenter() {
		
	}
	
	@Override
	public void onRefersh() {
		loadData(true);
	}
	
	@Override
	public void onLoadMore() {
		loadData(false);
	}
	
	
	private void loadData(boolean isRefersh) {
		if (isRefersh) {
			// Only refresh resets to 1; load-more reuses the page set by the previous reply.
			page = 1;
		}
		
		mCompositeSubscription.add(getLocationData().subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(Schedulers.io())
				.flatMap(location -> {
					String longitude, latitude;
					
					longitude = location == null ? "" : location.getLongitude() + "";
					// A missing location becomes empty coordinate strings instead of stopping the
					// search; searchStr is read here, at request time.
					latitude = location == null ? "" : location.getLatitude() + "";
					
					return ChengDuYanDataModel.getInstance()
							.getSearchYummyStoreList(page, longitude, latitude, searchStr);
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(data -> {
					page = data.getPage() + 1;
					if (isRefersh) {
						getMvpView().setData(data);
					} else {
						getMvpView().setNextPageData(data);
					}
				}, throwable -> {
					if (isRefersh) {
						getMvpView().onFailure(throwable);
					} else {
						getMvpView().onFailureNextPage();
					}
				}));
	}
}
