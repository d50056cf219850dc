/*
 * View contract fed ActivityListBean for a first page and a next page, or a setNoData signal.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.ActivityListBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface PartyFragmentView extends MvpView {

    void setData(ActivityListBean data);
    void setNextPageData(ActivityListBean data);
    void setNoData();

}
