/*
 * Presenter for the community screen: it keeps the shown avatar in step with login events from the
 * RxBus, and on the edit action it checks the Reservoir cache for an unfinished post draft. With
 * no draft it opens the forum-section list directly. With a draft it asks the user to discard it
 * (open the section list, then delete the cached keys) or resume it (read the cached id and text
 * together, open the section list, then the edit activity with them). Subscriptions go into the
 * BasePresenter's mCompositeSubscription, and the id and text fields carry the draft from the
 * zip's onNext to its onCompleted.
 */
package com.welrivel.chengdueye.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.anupcowkur.reservoir.Reservoir;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventLoginDataChanged;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.CommunityView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.BbsEditActivity;
import com.welrivel.chengdueye.views.fragment.BbsFormusFragment;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public class CommunityPresenter extends BasePresenter<CommunityView>{
    private IChengDuYanDataModel chengDuYanDataModel = ChengDuYanDataModel.getInstance();
    /**
     * Set in the resume subscription's onNext and read in its onCompleted; nothing else in this
     * class resets id or text.
     */
    private String id;
    private String text;
    @Override
    public void onCreatePresenter() {
        // Kept in mCompositeSubscription so it lives with the presenter; an avatar shows only when
        // the event says logged in and AccountUtils agrees, otherwise null clears it.
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventLoginDataChanged.class)
                .subscribe(eventLoginDataChanged -> {
                    if (eventLoginDataChanged.getLogIn() && AccountUtils.isLogin()){
                        getMvpView().showUserImage(AccountUtils.getUserInfo().data.avatar);
                    }else {
                        getMvpView().showUserImage(null);
                    }
                }, throwable -> LogUtils.e(throwable)));

    }

    /**
     * Records a stat event, then branches on whether the draft marker key is cached.
     */
    public void onEditClick(){
        UMengStatUtils.onEvent("community_issue");
        // Reservoir.contains can throw IOException, which the catch below only prints.
        try {
                if (Reservoir.contains("com.welrivel.chengdueye.account.bbs.edit.key")){
                    // The first listener discards the draft, the second resumes it; the final true
                    // is passed through to the view unchanged.
                    getMvpView().showDialog("提示", "您有未编辑完的帖子是否继续编辑","取消","确定",
                            (dialog, which) -> {
                                SimpleListFragmentCoordinator.getInstance().showFragment(getMvpView().getContext(),
                                        BbsFormusFragment.newInstance(null), "版块");
                                // Runs after the section list is requested, and deletes the
                                // marker, id and text keys asynchronously.
                                clean();
                            }, (dialog, which) -> {
                                // The id and text live under keys separate from the marker key
                                // checked above.
                                Observable<String> getId = Reservoir.getUsingObservable("BbsEditActivity.key", String.class);
                                Observable<String> getText = Reservoir.getUsingObservable("BbsEditActivity.text", String.class);
                                // Both reads are paired by key, so the stored id goes to id and the
                                // stored text goes to text.
                                mCompositeSubscription.add(Observable.zip(getId, getText, (i, t) -> new String[]{i, t})
                                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                                        .subscribe(s -> {id = s[0]; text = s[1];},
                                                throwable -> {
                                                    // If either read fails, only the section list opens
                                                    // and the cached draft is left in place.
                                                    SimpleListFragmentCoordinator.getInstance().showFragment(getMvpView().getContext(),
                                                    BbsFormusFragment.newInstance(null), "版块");
                                                }, () -> {
                                                    // The section list opens in both branches; the edit
                                                    // activity also starts only when both stored values
                                                    // are non-empty, e.g. an empty text leaves just the
                                                    // list.
                                                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(text)){
                                                        SimpleListFragmentCoordinator.getInstance().showFragment(getMvpView().getContext(),
                                                                BbsFormusFragment.newInstance(null), "版块");
                                                        Intent intent = new Intent(getMvpView().getContext(), BbsEditActivity.class);
                                                        // Extras use the same keys the values were cached
                                                        // under.
                                                        intent.putExtra("BbsEditActivity.text", text);
                                                        intent.putExtra("BbsEditActivity.key", id);
                                                        getMvpView().startActivity(intent);
                                                    }else {
                                                        SimpleListFragmentCoordinator.getInstance().showFragment(getMvpView().getContext(),
                                                                BbsFormusFragment.newInstance(null), "版块");
                                                    }
                                                }));
                            }, true);

                }else {
                    // No draft marker, so the section list opens with no dialog.
                    SimpleListFragmentCoordinator.getInstance().showFragment(getMvpView().getContext(),
                            BbsFormusFragment.newInstance(null), "版块");
                }

        } catch (IOException e) {
            // On a cache error nothing is shown to the user.
            e.printStackTrace();
        }
    }
    /**
     * Deletes all three draft keys in parallel; merge completes after every delete completes and
     * errors as soon as one fails.
     */
    private void clean(){
        Observable<Boolean> deleteData = Reservoir.deleteUsingObservable("com.welrivel.chengdueye.account.bbs.edit.key");
        Observable<Boolean> deleteId = Reservoir.deleteUsingObservable("BbsEditActivity.key");
        Observable<Boolean> deleteText = Reservoir.deleteUsingObservable("BbsEditActivity.text");
        // Not added to mCompositeSubscription; the subscriber unsubscribes itself on completion or
        // error.
        Observable.merge(deleteData, deleteId, deleteText).compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                LogUtils.d("删除成功");
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("删除失败");
                unsubscribe();
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        });
    }
}
