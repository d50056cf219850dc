/*
 * Loads pages of a like list for one ncid, which onCreatePresenter reads from the view's intent
 * before its first load. The first page goes to showList, and later pages go to showMore. page
 * holds the number of the next page to ask for, and it advances only after a page is accepted, so
 * a failed or empty request leaves it unchanged.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.LikeListInfo;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.LikeListView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

/**
 * 喜欢列表presenter
 *
 */
public class LikeListPresenter extends BasePresenter<LikeListView> {
    private INewChengDuYanModel mNewChengDuYanModel;

    /**
     * Intent extra key under which the ncid for this list is passed.
     */
    public static String KEYNCID = "LikeListPresenter.ncid";

    /**
     * Page number sent with the next request; it starts at 1.
     */
    private int page = 1;
    private String ncid;

    public LikeListPresenter() {
        mNewChengDuYanModel = NewChengDuYanDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {
        ncid = getMvpView().getIntent().getStringExtra(KEYNCID);
        load();
    }

    public void load() {
        mCompositeSubscription.add(
                mNewChengDuYanModel.likeList(ncid, page + "")
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(
                                likeListInfo -> {
                                    // Trace: a call with page 1 shows the whole result and sets
                                    // page to 2 even if the list is empty; with page 2 a non-empty
                                    // list is appended and page becomes 3; an empty or null list
                                    // calls isLastPage and page stays at 2.
                                    if (page > 1) {
                                        if (likeListInfo.commentInfo.list == null || likeListInfo.commentInfo.list.size() == 0) {
                                            getMvpView().isLastPage();
                                        } else {
                                            page++;
                                            getMvpView().showMore(likeListInfo.commentInfo.list);
                                        }
                                    } else {
                                        getMvpView().showList(likeListInfo);
                                        getMvpView().isShowLoad(false);
                                        page++;
                                    }
                                },
                                throwable -> {
                                    // The failure branch depends on page: if page is still 1, the
                                    // first page failed, so the reload control is shown; later
                                    // failures call showFaild, and page is kept so the next load
                                    // asks for the same page again.
                                    if (page > 1) {
                                        getMvpView().showFaild();
                                    } else {
                                        getMvpView().isShowReload(true);
                                    }
                                }
                        )
        );
    }

    /**
     * Shows the loading state again, then calls load, which asks for page 1 while no page has yet
     * succeeded.
     */
    public void onReloadClick() {
        getMvpView().isShowLoad(true);
        load();
    }
}
