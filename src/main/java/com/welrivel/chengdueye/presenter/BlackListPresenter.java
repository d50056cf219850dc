/*
 * Loads the user's blacklist when the presenter is created and on each refresh, then gives it to
 * the view, or shows the no-data state when it is empty. blackList takes no arguments, so each
 * refresh fetches the whole list in one call. onLoadMore starts no request, so the view gets no
 * callback for it. Requests use the IO-to-main schedulers and are kept in mCompositeSubscription.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.BlackListBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.BlackListView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class BlackListPresenter extends BasePresenter<BlackListView> implements IBaseListPresenter {
    private int page=1;
    private INewChengDuYanModel mModel;
    public BlackListPresenter(){
        mModel = NewChengDuYanDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {
        onRefersh();
    }
    @Override
    public void onRefersh() {
        loadData(true);
    }
    /**
     * Starts no request; the list is not fetched in pages.
     */
    @Override
    public void onLoadMore() {

    }
    /**
     * isRefresh picks the handling: results are applied only on refresh, and errors go to
     * onFailure on refresh or to onFailureNextPage otherwise. Its only caller, onRefersh, always
     * passes true.
     */
    private void loadData(final boolean isRefresh){
        if(isRefresh) page=1;
        mCompositeSubscription.add(mModel.blackList()
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(new Action1<BlackListBean>() {
                    @Override
                    public void call(BlackListBean blackListBean) {
                        if(isRefresh){
                            // Null or empty data shows the no-data state instead of an empty list.
                            if(blackListBean.getData()==null||blackListBean.getData().size()==0) getMvpView().setNoData();
                            else{
                                getMvpView().setData(blackListBean);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error message is logged before the view is told of the failure.
                        LogUtils.d(throwable.getMessage());
                                if(isRefresh){
                                    getMvpView().onFailure(throwable);
                                }else{
                                    getMvpView().onFailureNextPage();
                                }
                            }

                }, new Action0() {
                    @Override
                    public void call() {

                    }
                }));
    }
}
