/*
 * Extends MvpView with setData and setNextPageData callbacks, each taking a YummyNeedRemarkList.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.YummyNeedRemarkList;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface YummyStoreNeedRemarkListView extends MvpView {
    void setData(YummyNeedRemarkList yummyStoreNeedRemarkList);

    void setNextPageData(YummyNeedRemarkList yummyStoreNeedRemarkList);
}
