/*
 * Extends MvpView with one callback that shows a snackbar message tied to a click listener.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.view.View;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface SettingView extends MvpView {
    void showSnackBarWithAction(String str, View.OnClickListener listener);
}
