/*
 * Extends MvpView with setData and setNextPageData callbacks, each taking a SearchStoreListResult.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.SearchStoreListResult;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface SearchYummyStoreListView extends MvpView {
    void setData(SearchStoreListResult searchStoreListResult);

    void setNextPageData(SearchStoreListResult searchStoreListResult);
}
