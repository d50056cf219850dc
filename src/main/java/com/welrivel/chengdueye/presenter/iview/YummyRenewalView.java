/*
 * Extends MvpView with one callback taking YummyBuyPageData, the same data type YummyBuyView
 * receives.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.YummyBuyPageData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface YummyRenewalView extends MvpView {
    void setData(YummyBuyPageData data);
}
