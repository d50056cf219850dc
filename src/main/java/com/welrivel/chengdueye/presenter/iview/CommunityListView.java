/*
 * View contract fed BBSIndexData for a first page and a next page, or a setNoData signal.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.BBSIndexData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface CommunityListView extends MvpView {
    void setData(BBSIndexData data);
    void setNextPageData(BBSIndexData data);
    void setNoData();
}
