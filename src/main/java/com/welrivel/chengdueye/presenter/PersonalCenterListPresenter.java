/*
 * Loads one member's paged thread list for an id and tracks whether the list may be pulled to
 * refresh. setUid has to be called before onCreatePresenter, because the first request sends that
 * id. On create, the presenter subscribes to swipe events, keeping only the home type, and then
 * starts the first refresh. Refresh and load-more share the page counter through loadData.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.OtherCenterBbsListBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventIsSwipe;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.PersonalCenterView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

/**
 * @desc: 个人Presenter
 */
public class PersonalCenterListPresenter extends BasePresenter<PersonalCenterView> implements IBaseListPresenter {
    INewChengDuYanModel mModel = NewChengDuYanDataModel.getInstance();
    /**
     * Most recent home-type swipe event, which isSwipe reads.
     */
    private EventIsSwipe eventIsSwipe;
    private int page = 1;
    private String id;

    public void setUid(String id) {
        this.id = id;
    }

    @Override
    public void onCreatePresenter() {
        // Seeded as swipeable before the bus subscription, so isSwipe has a value even if no event
        // ever arrives.
        eventIsSwipe = new EventIsSwipe(true, EventIsSwipe.home);
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventIsSwipe.class)
                        .subscribe(eventIsSwipeEvent -> {
                            // Events of other types are ignored, so they change neither the stored
                            // state nor the view's refresh permission.
                            if (eventIsSwipeEvent.getType() == EventIsSwipe.home) {
                                eventIsSwipe = eventIsSwipeEvent;
                                getMvpView().setIsCanRefresh(eventIsSwipeEvent.isSwipe());
                            }
                        }, throwable -> {
                        })
        );
        onRefersh();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefersh() {
        loadData(true);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        loadData(false);
    }

    private boolean isFirst = true;

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        mCompositeSubscription.add(mModel.getOtherCenterBbsListData(id,page + "")
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(otherCenterBbsListBean -> {
                            // The next page comes from the nested threads list, e.g. a response
                            // for page 2 makes the next load-more ask for "3".
                            page = otherCenterBbsListBean.getInfo().getThreadsList().getPage() + 1;
                            if (isRefresh) {
                                OtherCenterBbsListBean.InfoBean.MembersBean infoBean = otherCenterBbsListBean.getInfo().getMembers();
                                // Emptiness is decided by the members block, not by the thread
                                // list, so a member with zero threads still reaches setData.
                                if (infoBean == null) {
                                    getMvpView().setNoData();
                                } else {
                                    getMvpView().setData(otherCenterBbsListBean);
                                }
                            } else {
                                getMvpView().setNextPageData(otherCenterBbsListBean);
                            }
                        },
                        throwable -> {
                            // The error message is logged before the failure is routed to the
                            // view.
                            LogUtils.d(throwable.getMessage());
                            if (isRefresh) {
                                getMvpView().onFailure(throwable);
                            } else {
                                getMvpView().onFailureNextPage();
                            }
                        },
                        () -> {

                        }));
    }

    /**
     * Returns the swipe state from the last home event, or true if none has arrived.
     */
    public boolean isSwipe() {
        return eventIsSwipe.isSwipe();
    }
}
