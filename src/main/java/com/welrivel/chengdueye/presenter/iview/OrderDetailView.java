/*
 * View contract that shows OrderDetailData with reload and loading toggles, plus cancel and pay
 * result callbacks, and getIntent matches Activity's signature.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.content.Intent;

import com.welrivel.chengdueye.bean.OrderDetailData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface OrderDetailView extends MvpView {
    void isShowReload(boolean isShow);

    void isShowLoad(boolean isShow);

    void showView(OrderDetailData data);

    void showSnackbar(String msg);

    void cancelSuccuss();

    void PaySuccuss();

    Intent getIntent();
}
