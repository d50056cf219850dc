/*
 * Loads the paged hot-store list near the device location, with refresh and load-more entry points
 * that share one page counter. Each load gets location data, then requests the page on an IO
 * thread. The result is delivered on the main thread to setData or setNextPageData, or to the
 * matching failure method.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummyStoreHotListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YummyStoreHotListPresenter extends BasePresenter<YummyStoreHotListView> implements IBaseListPresenter {
    /**
     * Next page to request; it is reset to 1 on refresh and advanced from the page number the
     * server returns.
     */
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

    private void loadData(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        // Location is subscribed on the main thread, while the store request built in flatMap runs
        // on an IO thread.
        mCompositeSubscription.add(getLocationData().subscribeOn(AndroidSchedulers.mainThread()).
                observeOn(Schedulers.io()).
                flatMap(
                        bdLocation -> {
                            // With no location, both coordinates are sent as empty strings instead
                            // of skipping the request.
                            String lng = bdLocation == null ? "" : bdLocation.getLongitude() + "";
                            String lat = bdLocation == null ? "" : bdLocation.getLatitude() + "";
                            return ChengDuYanDataModel.getInstance().getYummyStoreHotList(page, lng, lat);
                        }
                ).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        data -> {
                            // The counter follows the returned page: a response with page 3 makes
                            // the next load-more ask for page 4.
                            page = data.getPage() + 1;
                            if (refresh) {
                                getMvpView().setData(data);
                            } else {
                                getMvpView().setNextPageData(data);
                            }
                        }, throwable -> {
                            // Refresh and load-more failures go to different view methods, so a
                            // failed next page does not replace the list's error state.
                            if (refresh) {
                                getMvpView().onFailure(throwable);
                            } else {
                                getMvpView().onFailureNextPage();
                            }
                        }
                ));
    }
}
