/*
 * Loads another user's profile for the screen opened with "OtherCenterActivity.key" and offers a
 * reload and a private chat with that user. onCreatePresenter reads the uid, hides the follow
 * control for a guest or for the user's own profile, and then starts the first load. A load shows
 * the profile, shows the reload control on a failure, or closes the screen when the error message
 * says the profile is not open to everyone.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.OtherCenterBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.OtherCenterView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import io.rong.imkit.RongIM;

public class OtherCenterPresenter extends BasePresenter<OtherCenterView> {
  private INewChengDuYanModel mModel;

  private OtherCenterBean mOtherCenterBean;

  private int mpos ;

  private String uid;

  private String permissionMessage = "权限申请失败";
  /**
   * Fixed coordinates sent with each profile request in place of a device location.
   */
  private String latitude = "30.663456";
  private String longitude = "104.072227";

  public OtherCenterPresenter() {
    mModel = NewChengDuYanDataModel.getInstance();
  }

  @Override public void onCreatePresenter() {
    uid = getMvpView().getActivity().getIntent().getStringExtra("OtherCenterActivity.key");
    if (!AccountUtils.isLogin()) {
      getMvpView().setFollowVisibility(false);
    } else if (uid.equals(AccountUtils.getUid())) {
      getMvpView().setFollowVisibility(false);
    }
    load();
  }

  public void load() {
    getData();
  }

  private void getData() {
    mCompositeSubscription.add(mModel.getOtherCenterData(uid, longitude, latitude)
        .compose(RxUtils.applyIOToMainThreadSchedulers())
        .subscribe(otherCenterBean -> {
          mOtherCenterBean = otherCenterBean;
          // Hides the loading state before the profile is drawn; onReloadClick turns it back on.
          getMvpView().isShowLoad(false);
          getMvpView().showUI(otherCenterBean);
        }, throwable -> {
          // Matching the error by message text sends a closed profile to a toast and finish, with
          // no reload offered.
          if (throwable.getMessage() != null && throwable.getMessage().contains("当前个人中心未对所有人开放")) {
            ToastUtil.showShort("当前个人中心未对所有人开放，你还不是Ta的好友，不能浏览！");
            getMvpView().finish();
            return;
          }
          LogUtils.d("加载失败" + throwable.getMessage());
          // Any other failure, including one with no message, shows the reload control, which
          // calls onReloadClick.
          getMvpView().isShowReload(true);
        }));
  }

  public void onReloadClick() {
    getMvpView().isShowLoad(true);
    load();
  }

  public String getUid() {
    return uid;
  }

  public void starChat() {
    // Opens a RongIM private chat with the viewed uid, using the name the view supplies as the
    // chat title.
    RongIM.getInstance().startPrivateChat(getMvpView().getContext(), uid,
        getMvpView().getName());
  }
}
