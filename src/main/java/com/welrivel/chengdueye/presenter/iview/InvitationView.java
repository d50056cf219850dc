/*
 * View contract that shows InvitationData, toggles reload and loading states, and opens sharing
 * for a ShareBean.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.support.annotation.Nullable;

import com.welrivel.chengdueye.bean.InvitationData;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface InvitationView extends MvpView {

    void showView(InvitationData data);

    void showSnackBar(String msg);

    void openShareByPlatform(ShareBean bean, @Nullable SHARE_MEDIA  platform);
    void isShowReload(boolean isShow);

    void isShowLoad(boolean isShow);
}
