/*
 * Pages through BBS index data from the model and pushes it to a list view. A refresh resets the
 * page to 1 and replaces the held data. A load-more appends the new page's threads to the held
 * list and hands only the new page to the view. The next page number is taken from each response
 * rather than counted locally. Swiping is allowed only after a load-more has succeeded and while
 * the latest bbs-type EventIsSwipe permits it.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Intent;

import com.welrivel.chengdueye.bean.BBSIndexData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventIsSwipe;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.CommunityListView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.BrokeTheNewsActivity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class CommunityListPresenter extends BasePresenter<CommunityListView>implements IBaseListPresenter {

    private INewChengDuYanModel mModel=NewChengDuYanDataModel.getInstance();
    private Observable mObservable;
    private Subscriber<Long> mSubscriber;
    private Subscription mSubscription;
    private int mark;


    /**
     * Next page to request: reset to 1 on refresh, otherwise taken from the last response.
     */
    private int page=1;
    /**
     * Becomes true after the first successful load-more and is never reset here.
     */
    private boolean isCanSwip=false;
    private BBSIndexData mBBSIndexData;
    private EventIsSwipe eventIsSwipe;
    @Override
    public void onCreatePresenter() {
        // A fresh data object is handed to the view before any load, and later load-mores append
        // into it.
        mBBSIndexData=new BBSIndexData();
        // Swipe is permitted by default until a bus event replaces this value.
        eventIsSwipe=new EventIsSwipe(true,EventIsSwipe.bbs);
        getMvpView().setData(mBBSIndexData);
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventIsSwipe.class)
        .subscribe(eventIsSwipe -> {
            // Only bbs-type events replace the held one; other types and bus errors are ignored.
            if (eventIsSwipe.getType()==EventIsSwipe.bbs){
                this.eventIsSwipe=eventIsSwipe;
            }
        },throwable -> {

        }));
    }

    @Override
    public void onRefersh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    private void loadData(boolean isRefresh){
        if (isRefresh){
            page=1;
        }
        mCompositeSubscription.add(mModel.getBBSIndex("" + page)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(bbsIndexData -> {
                    if (isRefresh){
                        // A null or empty thread list on refresh is reported as a failure, and the
                        // previous data stays in place.
                        if (bbsIndexData.info.threads.list == null || bbsIndexData.info.threads.list.size()==0) {
                            getMvpView().onFailure(new Throwable("刷新失败"));
                        }else {
                            mBBSIndexData = bbsIndexData;
                            getMvpView().setData(bbsIndexData);
                        }
                    }else {
                        isCanSwip=true;
                        // Page is still 1 when load-more runs before any refresh, so the activity
                        // block is copied into the held data once.
                        if (page ==1) {
                            mBBSIndexData.info.activity=bbsIndexData.info.activity;
                        }
                        if (bbsIndexData.info.threads.list != null) {
                            mBBSIndexData.info.threads.list.addAll(bbsIndexData.info.threads.list);
                        }
                        getMvpView().setNextPageData(bbsIndexData);
                    }
                    // Runs after every success, including a refresh reported as failed; for
                    // example, a response with page 3 makes the next request ask for "4".
                    page=bbsIndexData.info.threads.page+1;
                }, throwable -> {
                    LogUtils.d(throwable.getMessage());
                    // Errors go to the refresh or next-page failure callback, matching the call
                    // that started the load.
                    if (isRefresh){
                        getMvpView().onFailure(throwable);
                    }else {
                        getMvpView().onFailureNextPage();
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                }));
    }

    public boolean isSwipe() {
        // Both conditions are needed: the bus flag alone does not allow a swipe before any
        // load-more succeeds.
        return eventIsSwipe.isSwipe()&&isCanSwip;
    }

    public void onBLClick() {
        // Opens BrokeTheNewsActivity with no extras.
        Intent intent=new Intent(getMvpView().getContext(),BrokeTheNewsActivity.class);
        getMvpView().startActivity(intent);
    }
}
