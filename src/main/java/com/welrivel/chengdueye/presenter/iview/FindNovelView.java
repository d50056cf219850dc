/*
 * View contract fed FindNovelData and a user icon string, with a refresh request that takes no
 * arguments.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.FindNovelData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface FindNovelView extends MvpView {

    void setData(FindNovelData data);

    void showUserImage(String icon);

    void refresh();
}
