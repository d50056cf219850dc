/*
 * View contract for a phone-code form: it supplies the phone number, the code and a checked flag,
 * and receives timer text, a progress dialog and result callbacks.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.content.Intent;
import android.os.Bundle;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface LogUpView extends MvpView {

    void setTimeText(String text);

    void setCodeTextEnable(boolean isEnable);

    void onFailed(String msg);

    void onSuccess();

    Bundle getArguments();
    String getPhoneNumber();
    String getCode();

    boolean isChecked();

    void showDialog(boolean isShow, String msg);

    void startActivity(Intent registerActivity);
}
