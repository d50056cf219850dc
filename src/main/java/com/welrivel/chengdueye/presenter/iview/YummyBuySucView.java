/*
 * Extends MvpView with one callback that receives a BuyYummyCodeRsult.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.BuyYummyCodeRsult;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface YummyBuySucView extends MvpView {
    void setData(BuyYummyCodeRsult data);
}
