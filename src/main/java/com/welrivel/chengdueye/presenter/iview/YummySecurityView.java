/*
 * Extends MvpView with one callback that receives YummyDevicesData.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.YummyDevicesData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface YummySecurityView extends MvpView {
    void setData(YummyDevicesData data);
}
