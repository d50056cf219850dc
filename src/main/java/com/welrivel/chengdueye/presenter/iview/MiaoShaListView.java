/*
 * View contract fed MiaoShaListBean for a first page and a next page, or a setNoData signal.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.MiaoShaListBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface MiaoShaListView extends MvpView {
    void setData(MiaoShaListBean data);
    void setNextPageData(MiaoShaListBean data);
    void setNoData();
}
