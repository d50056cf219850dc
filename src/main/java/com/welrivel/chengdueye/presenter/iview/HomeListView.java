/*
 * View contract fed NewHomeData for the current, next and previous pages, with a flag for whether
 * refreshing is allowed.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.NewHomeData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface HomeListView extends MvpView {

    void setData(NewHomeData data);
    void setNextPageData(NewHomeData data);
    void setPrePageData(NewHomeData data);
    void showSnow();
    void setIsCanRefresh(boolean isCan);

}
