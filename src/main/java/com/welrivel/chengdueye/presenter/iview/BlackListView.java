/*
 * View contract fed BlackListBean pages through setData and setNextPageData, or a setNoData call
 * with no payload.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.BlackListBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface BlackListView extends MvpView {

    void setData(BlackListBean data);
    void setNextPageData(BlackListBean data);
    void setNoData();
}
