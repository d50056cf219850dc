/*
 * View contract fed a single ColumnData object, or told that there is none.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.ColumnData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface ColumnView extends MvpView {

    void setData(ColumnData data);
    void setNoData();
}
