/*
 * Extends MvpView with setData and setNextPageData callbacks, each taking YummyThreadListData.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.YummyThreadListData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface YummyThreadListView extends MvpView {
    void setData(YummyThreadListData mlist);

    void setNextPageData(YummyThreadListData mlist);
}
