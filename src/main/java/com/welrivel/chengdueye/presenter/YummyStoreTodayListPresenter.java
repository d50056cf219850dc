/*
 * Loads a paged, location-aware list for one date and hands each page to the view, either
 * replacing the list or appending to it. Each load subscribes to the location source on the main
 * thread, queries the data model on an IO thread with longitude, latitude, date and page, then
 * delivers on the main thread. Refresh and load-more share the page counter, which advances from
 * the page the server reports.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummyStoreTodayListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YummyStoreTodayListPresenter extends BasePresenter<YummyStoreTodayListView> implements IBaseListPresenter {
    private int page = 1;
    /**
     * Stays null until setDate is called and is passed to the model unchanged.
     */
    private String date = null;

    public YummyStoreTodayListPresenter() {
    }

    /**
     * Call this before onCreatePresenter, since creation starts the first refresh and it would
     * otherwise send a null date.
     */
    public void setDate(String date) {
        this.date = date;
    }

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
        if(isRefresh) {
            page = 1;
        }

        mCompositeSubscription.add(getLocationData()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(bdLocation -> {
                    // A missing location becomes empty strings, so the request still goes out.
                    String lon = bdLocation == null ? "" : bdLocation.getLongitude() + "";
                    String lat = bdLocation == null ? "" : bdLocation.getLatitude() + "";
                    return ChengDuYanDataModel.getInstance().getYummyStoreTodayList(page, lon, lat, date);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Takes the next page from the response, so a reply reporting page 3 makes the
                    // next load-more request page 4.
                    page = data.getPage() + 1;
                    if(isRefresh) {
                        getMvpView().setData(data);
                    } else {
                        getMvpView().setNextPageData(data);
                    }
                }, throwable -> {
                    if(isRefresh) {
                        getMvpView().onFailure(throwable);
                    } else {
                        getMvpView().onFailureNextPage();
                    }
                })
        );
    }


}
