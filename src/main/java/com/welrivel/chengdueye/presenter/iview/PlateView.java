/*
 * Extends MvpView with an Intent getter, callbacks to show or hide a title, boolean switches for
 * reload and load indicators, and a PlateData display callback.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.content.Intent;

import com.welrivel.chengdueye.bean.PlateData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface PlateView extends MvpView {
    Intent getIntent();

    void showTitle(String title);

    void hideTitle();

    void isShowReload(boolean b);

    void isShowLoad(boolean b);

    void showView(PlateData data);
}
