/*
 * Extends MvpView with argument-free show, choice-dialog and image callbacks, a text-update dialog
 * and a snackbar message.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface UserCenterView extends MvpView {
    void showView();

    void showChoiceDialog();

    void showUpdateTextDialog(String str);

    void showSnackBar(String str);

    void setImage();
}
