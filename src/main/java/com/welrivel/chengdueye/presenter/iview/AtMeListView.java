/*
 * View contract that takes AtMeBean pages through two setters, plus sendSuccess and sendFaild
 * callbacks without arguments.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.AtMeBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface AtMeListView extends MvpView {

    void setData(AtMeBean data);
    void setNextPageData(AtMeBean data);
    void sendSuccess();
    void sendFaild();
}
