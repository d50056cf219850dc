/*
 * Presenter bound to the search news details list view; its creation hook does nothing, so it
 * loads no data.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.presenter.iview.SearchNewsDetailsListView;

public class SearchNewsDetailsPresenter extends BasePresenter<SearchNewsDetailsListView> {


    @Override
    public void onCreatePresenter() {

    }
}
