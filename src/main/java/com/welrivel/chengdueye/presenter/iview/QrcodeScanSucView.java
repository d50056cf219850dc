/*
 * Extends MvpView with a single callback that receives a YummyPaySucData result.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.YummyPaySucData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface QrcodeScanSucView extends MvpView {
    void setData(YummyPaySucData yummyPaySucData);
}
