/*
 * View contract that shows a MiaoShaDetailBean, toggles reload and loading, and takes a countdown
 * string with an enable flag.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.MiaoShaDetailBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface MiaoShaDetailView extends MvpView {
    void isShowReload(boolean isShow);

    void isShowLoad(boolean isShow);

    void showUI(MiaoShaDetailBean data);

    void countDown(String time, boolean isEnable);
}
