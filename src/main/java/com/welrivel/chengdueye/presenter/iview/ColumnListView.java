/*
 * View contract fed ColumnContent pages or setNoData, and asked for its arguments Bundle through a
 * method whose signature matches Fragment's own.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.os.Bundle;

import com.welrivel.chengdueye.bean.ColumnContent;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface ColumnListView extends MvpView {
    void setData(ColumnContent data);
    void setNextPageData(ColumnContent data);
    void setNoData();
    Bundle getArguments();
}
