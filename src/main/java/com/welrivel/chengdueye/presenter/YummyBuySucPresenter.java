/*
 * Fetches the code for the purchase whose id is passed to the constructor once the presenter is
 * created, and hands it to the view. If no id was given it shows a short toast and finishes the
 * view instead. A progress dialog stays up while the request runs and is hidden in both callbacks
 * before the view gets the data or the error.
 */
package com.welrivel.chengdueye.presenter;

import android.text.TextUtils;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummyBuySucView;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class YummyBuySucPresenter extends BasePresenter<YummyBuySucView>{

    private String bid;

    public YummyBuySucPresenter(String bid) {
        this.bid = bid;
    }

    @Override
    public void onCreatePresenter() {
        // TextUtils.isEmpty is true for both null and "", so neither case starts a request.
        if (TextUtils.isEmpty(bid)){
            ToastUtil.showShort("页面出错");
            getMvpView().finish();
        }else{
            getMvpView().showProgessDialog(true,"加载中");
            mCompositeSubscription.add(ChengDuYanDataModel.getInstance().getYummyCode(bid)
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(data->{
                        // The dialog is hidden first so it never stays up after data arrives.
                        getMvpView().showProgessDialog(false,null);
                        getMvpView().setData(data);
                    },throwable -> {
                        getMvpView().showProgessDialog(false,null);
                        getMvpView().onFailure(throwable);
                    }));
        }
    }
}
