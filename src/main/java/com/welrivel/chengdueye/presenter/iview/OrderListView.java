/*
 * View contract fed OrderListData pages or setNoData, with getArguments matching Fragment's own
 * signature.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.os.Bundle;

import com.welrivel.chengdueye.bean.OrderListData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface OrderListView extends MvpView {
    void setData(OrderListData data);
    void setNextPageData(OrderListData data);
    void setNoData();
    Bundle getArguments();
}
