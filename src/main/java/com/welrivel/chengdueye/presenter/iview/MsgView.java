/*
 * View contract with one callback that takes an icon string for the user image.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface MsgView extends MvpView{

    void showUserImage(String icon);
}
