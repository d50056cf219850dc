/*
 * View contract that shows an OtherCenterBean with reload and loading toggles, a follow visibility
 * flag, messages, and a name string that the caller reads back.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.OtherCenterBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface OtherCenterView extends MvpView {
    void isShowReload(boolean isShow);

    void isShowLoad(boolean isShow);

    void showUI(OtherCenterBean data);

    void setFollowVisibility(boolean visibility);

    void showSnackbar(String msg);

    String getName();
}
