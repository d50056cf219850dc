/*
 * Extends MvpView with argument-free callbacks to show a wait page or open the camera.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface QrcodeScanView extends MvpView {
    void showWaitPage();

    void openCamera();
}
