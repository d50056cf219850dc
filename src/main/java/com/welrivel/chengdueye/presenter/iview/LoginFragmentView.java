/*
 * View contract that supplies a user name and password and receives dialog toggles and login
 * results.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface LoginFragmentView extends MvpView{
    void showDialog(boolean isShow);

    void loginSucceed();

    String getUserName();

    String getPassWord();

    void showLoginedUI(String msg);
}
