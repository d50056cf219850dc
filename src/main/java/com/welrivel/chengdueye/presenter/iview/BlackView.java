/*
 * View contract that sets a boolean status, enables or disables a button, and shows a snackbar
 * message.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface BlackView extends MvpView {
    void setBlackStatus(boolean status);
    void setBlackButtonEnable(boolean enable);
    void showSnackbar(String message);
}
