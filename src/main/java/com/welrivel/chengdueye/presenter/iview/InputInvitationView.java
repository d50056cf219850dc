/*
 * View contract that hands over an input string, reports a Throwable, and receives
 * PassportCustomData once a check succeeds.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface InputInvitationView extends MvpView {
    String getString();

    void showSnackbar(Throwable error);

    void checksuccess(PassportCustomData data);
}
