/*
 * Extends MvpView with one callback that receives a list of image URL strings.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

import java.util.ArrayList;

public interface ShowImageDetailView extends MvpView {
    void showWebview(ArrayList<String> imgUrls);
}
