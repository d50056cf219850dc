/*
 * Extends MvpView with setData and setNextPageData callbacks, each taking YummyStoreTodayListData.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.YummyStoreTodayListData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface YummyStoreTodayListView extends MvpView {
    void setData(YummyStoreTodayListData yummyStoreCommonListData);

    void setNextPageData(YummyStoreTodayListData yummyStoreCommonListData);
}
