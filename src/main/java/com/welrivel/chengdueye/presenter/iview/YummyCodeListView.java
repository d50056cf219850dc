/*
 * Extends MvpView with setData and setNextPageData callbacks for YummyCodeListData and an
 * argument-free autoRefresh trigger.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.YummyCodeListData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface YummyCodeListView extends MvpView {
    void setData(YummyCodeListData data);

    void setNextPageData(YummyCodeListData body);

    void autoRefresh();
}
