/*
 * View contract fed whole BrokeTheNewsData objects for a first page and a next page, or told
 * through setNoData that there is none.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.BrokeTheNewsData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface BrokeTheNewsListView extends MvpView {

    void setData(BrokeTheNewsData data);
    void setNextPageData(BrokeTheNewsData data);
    void setNoData();
}
