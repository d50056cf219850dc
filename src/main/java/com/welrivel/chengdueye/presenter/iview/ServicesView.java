/*
 * Extends MvpView with callbacks to show ServiceData, show a user image from a URL string, and
 * refresh.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.ServiceData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface ServicesView extends MvpView {
    void setData(ServiceData data);

    void showUserImage(String imgUrl);

    void refresh();
}
