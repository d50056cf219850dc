/*
 * Extends MvpView with setData and setNextPageData callbacks, each taking YummyStoreHotListData.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.YummyStoreHotListData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface YummyStoreHotListView extends MvpView {
    void setData(YummyStoreHotListData yummyStoreCommonListData);

    void setNextPageData(YummyStoreHotListData yummyStoreCommonListData);
}
