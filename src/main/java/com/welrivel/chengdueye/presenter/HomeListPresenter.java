/*
 * Loads the home feed and tracks whether pull-to-refresh is allowed. loadData sends isnew as 1 for
 * a refresh or 0 for a load-more, and adds a first-load marker of 1 until a request succeeds.
 * isFirst decides whether refreshed data replaces the list or is added as earlier data.
 * onCreatePresenter subscribes to swipe events on RxBus, keeps the latest home-type event for
 * isSwipe, and then starts the first refresh.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.NewHomeData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventIsSwipe;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.HomeListView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class HomeListPresenter extends BasePresenter<HomeListView> implements IBaseListPresenter {
    /**
     * Stays true until a request succeeds, and is set again in onCreatePresenter.
     */
    private boolean isFirst = true;

    private void loadData(final boolean isRefresh) {
        int isnew = isRefresh?1:0;
        // The second argument is 1 while isFirst holds and null after that, so only the first
        // successful load carries the marker.
        mCompositeSubscription.add(NewChengDuYanDataModel.getInstance().getHomeData(isnew, isFirst?1:null)
                .compose(RxUtils.<NewHomeData>applyIOToMainThreadSchedulers())
                .subscribe(new Action1<NewHomeData>() {
                    @Override
                    public void call(NewHomeData homeData) {
                        if(isRefresh) {
                            // A later refresh passes data to setPrePageData instead of replacing
                            // it through setData.
                            if (isFirst) {
                                getMvpView().setData(homeData);
                            }else
                                getMvpView().setPrePageData(homeData);
                        }else{
                            getMvpView().setNextPageData(homeData);
                        }
                        // Cleared after any success, including a load-more.
                        isFirst = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throw:"+throwable.getMessage(),"");
                        // A failed refresh hands the throwable to the view; a failed load-more
                        // only signals it.
                        if(isRefresh){
                            getMvpView().onFailure(throwable);
                        }
                        else{
                            getMvpView().onFailureNextPage();
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                }));
    }


    @Override
    public void onCreatePresenter() {
        // The default event lets isSwipe return true before any event arrives.
        eventIsSwipe = new EventIsSwipe(true, EventIsSwipe.home);
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventIsSwipe.class).subscribe(new Action1<EventIsSwipe>() {
            @Override
            public void call(EventIsSwipe eventIsSwipe) {
                // Events of other types are ignored and leave the stored state unchanged.
                if(eventIsSwipe.getType() == EventIsSwipe.home) {
                    HomeListPresenter.this.eventIsSwipe = eventIsSwipe;
                    getMvpView().setIsCanRefresh(eventIsSwipe.isSwipe());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        }));
        // Reset here, so the first load after creation again sends the marker and uses setData.
        isFirst = true;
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

    /**
     * Null until onCreatePresenter runs, so isSwipe must not be called before then.
     */
    private EventIsSwipe eventIsSwipe;

    public boolean isSwipe(){
        return eventIsSwipe.isSwipe();
    }
}
