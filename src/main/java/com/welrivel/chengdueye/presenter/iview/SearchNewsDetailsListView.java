/*
 * Extends MvpView with paired setData and setNextPageData callbacks for two result types,
 * SearchNewsListResult and SearchThreadsListResult, so one implementing view receives both kinds
 * of result.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.SearchNewsListResult;
import com.welrivel.chengdueye.bean.SearchThreadsListResult;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface SearchNewsDetailsListView extends MvpView {
    void setDataNews(SearchNewsListResult result);

    void setDataThreads(SearchThreadsListResult result);

    void setNextPageDataNews(SearchNewsListResult result);

    void setNextPageDataThreads(SearchThreadsListResult result);
}
