/*
 * View contract with two show calls and a page switch by int index.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface LoginView extends MvpView {

    void showLogin();

    void showLogup();

    void showPage(int i);
}
