/*
 * Extends MvpView with a YummyStoreInfoData display callback and an argument-free hasLogin signal.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.YummyStoreInfoData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface YummyStoreInfoView extends MvpView {
    void setData(YummyStoreInfoData yummyStoreInfoData);

    void hasLogin();
}
