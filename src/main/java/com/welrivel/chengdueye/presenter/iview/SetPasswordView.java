/*
 * Extends MvpView with getters for an arguments Bundle and two password strings, plus callbacks
 * for a dialog toggle with text, failure and success.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.os.Bundle;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface SetPasswordView extends MvpView {
    void showDialog(boolean b, String str);

    Bundle getArguments();

    String getPasswordOnce();

    String getPassword();

    void showFailedUI(String s);

    void succeed(String str);
}
