/*
 * Loads the forum list for one fid and hands it to the view. The fid comes from the view's
 * arguments under the key "BbsFormusFragment.key". Refresh and load-more both run the same full
 * reload, with no paging. Each load also makes sure one listener for EventFinishFormus bus events
 * is active, and that listener closes the view. onCreatePresenter must run first, because it sets
 * fid before the first load.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.BbsFormusBean;
import com.welrivel.chengdueye.bean.EventFinishFormus;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.BbsFormusView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class BbsFormusPersenter extends BasePresenter<BbsFormusView> implements IBaseListPresenter {
    private INewChengDuYanModel mModel;
    /**
     * Null until onCreatePresenter reads it from the arguments; every getFormus call uses this
     * value.
     */
    String fid;
    private Subscription mFinishSubscription;

    public BbsFormusPersenter(){
        mModel=NewChengDuYanDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {
        fid = getMvpView().getArguments().getString("BbsFormusFragment.key");
        LogUtils.d("fid="+fid);
        onRefersh();
    }

    @Override
    public void onRefersh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    private void loadData() {
        //当finish时结束
        if (mFinishSubscription == null || mFinishSubscription.isUnsubscribed()) {
        // The null/isUnsubscribed guard means repeated refreshes reuse one finish listener instead
        // of stacking a new one per load. A new listener is made only after the old one has been
        // unsubscribed.
        mFinishSubscription = RxBus.getDefault()
                .toObserverable(EventFinishFormus.class)
                .subscribe(new Action1<EventFinishFormus>() {
                    @Override
                    public void call(EventFinishFormus eventFinishFormus) {
                        getMvpView().finish();
                    }
                });
        // The finish listener is kept in the same composite as the data requests.
        mCompositeSubscription.add(mFinishSubscription);
        }

        // The error handler uses the view captured here, when the load starts, while the success
        // handler looks up getMvpView() again when the result arrives.
        final BbsFormusView mvpView = getMvpView();
        mCompositeSubscription.add(mModel.getFormus(fid)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(new Action1<BbsFormusBean>() {
                    @Override
                    public void call(BbsFormusBean bbsFormusBean) {
                        // A null or empty forums list shows the no-data state rather than an empty
                        // list.
                        if (bbsFormusBean.getForums() == null || bbsFormusBean.getForums().size() == 0)
                            getMvpView().setNoData();
                        else {
                            getMvpView().setData(bbsFormusBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mvpView.onFailure(throwable);
                    }
                }, new Action0() {
                    // Completion needs no handling; the result was already delivered in onNext.
                    @Override
                    public void call() {

                    }
                }));
    }
}
