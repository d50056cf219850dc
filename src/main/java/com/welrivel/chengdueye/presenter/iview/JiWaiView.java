/*
 * View contract with one callback that takes the user image string.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface JiWaiView extends MvpView {
    void showUserImage(String userImage);
}
