/*
 * Extends MvpView with setData and setNextPageData callbacks taking OtherCenterBbsListBean, an
 * empty-state callback and a refresh toggle.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.OtherCenterBbsListBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface PersonalCenterView extends MvpView {
    void setData(OtherCenterBbsListBean data);

    void setNextPageData(OtherCenterBbsListBean data);

    void setNoData();

    void setIsCanRefresh(boolean b);
}
