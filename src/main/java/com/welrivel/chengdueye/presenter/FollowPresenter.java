/*
 * Adds or removes a friend through the model and shows the outcome on the view. The public methods
 * store the target uid in mFriendID and hand the model's request to dofollow. dofollow disables
 * the follow button and shows a progress dialog until the request ends. On success it posts an
 * AddFriendEvent carrying mFriendID so other subscribers can react. On failure it sets the follow
 * state to the opposite of the attempted one.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.AddFriendEvent;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.FollowView;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import rx.Observable;

public class FollowPresenter extends BasePresenter<FollowView> {
    private INewChengDuYanModel mModel = NewChengDuYanDataModel.getInstance();
    /**
     * Read when the request completes rather than when it starts, so it holds whichever uid the
     * latest call set.
     */
    private String mFriendID = "";

    @Override
    public void onCreatePresenter() {

    }

    private void dofollow(Observable<PassportCustomData> observable,boolean isfollow,int pos){
        getMvpView().setFollowButtonEnable(false);
        getMvpView().showProgessDialog(true, "请等待...");
        mCompositeSubscription.add(
                observable.compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(passportCustomData -> {
                            getMvpView().showProgessDialog(false, null);

                            if(isfollow)
                                getMvpView().showSnackbar("添加好友成功");
                            else
                                getMvpView().showSnackbar("删除好友成功");

                            getMvpView().setFollowStatus(isfollow);
                            getMvpView().setFollowStatusByPos(isfollow,pos);
                            getMvpView().setFollowButtonEnable(true);

                            RxBus.getDefault().post(new AddFriendEvent(isfollow,mFriendID));
                        }, throwable -> {
                            getMvpView().showProgessDialog(false, null);
                            if(isfollow)
                                getMvpView().showSnackbar("添加好友失败");
                            else
                                getMvpView().showSnackbar("删除好友失败");
                            // Failure puts back the state from before the attempt, both for the
                            // single status and for the row at pos. A failed follow shows
                            // not-followed, and a failed unfollow shows followed.
                            getMvpView().setFollowStatus(!isfollow);
                            getMvpView().setFollowStatusByPos(isfollow?false:true,pos);
                            getMvpView().setFollowButtonEnable(true);
                        })
        );
    }

    public void followWithPos(String uid,int pos){
        mFriendID = uid;
        dofollow(mModel.addFriends(uid),true,pos);
    }

    public void follow(String uid){
        // The status is set before the request so the view updates at once. The pos of -1 means no
        // list row belongs to this call, unlike followWithPos.
        getMvpView().setFollowStatus(true);
        mFriendID = uid;
        dofollow(mModel.addFriends(uid),true,-1);
    }

    public void unFollow(String uid){
        getMvpView().setFollowStatus(false);

        mFriendID = uid;
        dofollow(mModel.delFriends(uid),false,-1);
    }
}
