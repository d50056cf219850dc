/*
 * View contract that sets a follow status, either for the whole view or for one list position,
 * plus button enabling and messages.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface FollowView extends MvpView {

   void setFollowStatus(boolean status);

   void setFollowButtonEnable(boolean isEnable);

   void setFollowStatusByPos(boolean status, int pos);

   void showSnackbar(String msg);

}
