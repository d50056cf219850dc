/*
 * Extends MvpView with callbacks for a splash image path and URL, and an integer jump-text value.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface StartView extends MvpView {
    void setSplashImg(String imgPath, String url);

    void setJumpTxt(int time);
}
