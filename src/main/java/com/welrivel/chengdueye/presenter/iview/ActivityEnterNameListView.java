/*
 * View contract that takes an ActivityEnterNameBean through setData or setNextPageData, and uses
 * setNoData as a signal with no payload.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.ActivityEnterNameBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface ActivityEnterNameListView extends MvpView {

    void setData(ActivityEnterNameBean data);
    void setNextPageData(ActivityEnterNameBean data);
    void setNoData();
}
