/*
 * View contract fed OtherCenterBbsListBean pages or setNoData, and getArguments lets a Fragment
 * implementer satisfy it with its inherited method.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.os.Bundle;

import com.welrivel.chengdueye.bean.OtherCenterBbsListBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface OtherCenterBbsListView extends MvpView {

    void setData(OtherCenterBbsListBean data);
    void setNextPageData(OtherCenterBbsListBean data);
    void setNoData();
    Bundle getArguments();
}
