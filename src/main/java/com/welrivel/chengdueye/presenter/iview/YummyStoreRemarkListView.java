/*
 * Extends MvpView with setData and setNextPageData callbacks, each taking a YummyStoreRemarkList.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.YummyStoreRemarkList;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface YummyStoreRemarkListView extends MvpView {
    void setData(YummyStoreRemarkList yummyStoreRemarkList);

    void setNextPageData(YummyStoreRemarkList yummyStoreRemarkList);
}
