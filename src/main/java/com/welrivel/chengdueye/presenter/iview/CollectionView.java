/*
 * View contract fed CollectListBean data for a first page and a next page, or a showNoData signal.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.CollectListBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface CollectionView extends MvpView {
    void setData(CollectListBean data);
    void setNextPageData(CollectListBean data);
    void showNoData();
}
