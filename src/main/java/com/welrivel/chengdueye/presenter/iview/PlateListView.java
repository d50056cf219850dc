/*
 * Extends MvpView with setData, setNextPageData and empty-state callbacks for PlateData, plus a
 * getter for an arguments Bundle.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.os.Bundle;

import com.welrivel.chengdueye.bean.PlateData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface PlateListView extends MvpView {
    Bundle getArguments();

    void setData(PlateData data);

    void setNoData();

    void setNextPageData(PlateData data);
}
