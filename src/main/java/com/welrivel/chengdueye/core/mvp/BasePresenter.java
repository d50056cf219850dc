package com.welrivel.chengdueye.core.mvp;

import com.baidu.location.BDLocation;
import com.welrivel.chengdueye.utils.LocationUtils;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every presenter: holds the attached view and the subscriptions that end with it.
 */
public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {
    private V mvpView;
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public abstract void onCreatePresenter();

    @Override
    public void attachView(V view) {
        mvpView = view;
        if (mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
    }

    @Override
    public void detachView() {
        mCompositeSubscription.unsubscribe();
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    @Override
    public void fetchData(boolean isLoadMore) {
    }

    /**
     * The current location; emits null when none could be had.
     */
    protected Observable<BDLocation> getLocationData() {
        return LocationUtils.getLocation();
    }
}
