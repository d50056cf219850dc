/*
 * Loads the paged thread list of one board, identified by the fid and type read from the fragment
 * arguments on create. A refresh keeps the whole first response in mPlateData. Each later page's
 * threads are appended to that stored list and also passed to the view. The latest request is held
 * in subscription so that updateView can drop it before switching boards and refreshing from page
 * 1.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.PlateData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.PlateListView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.fragment.PlateListFragment;

import rx.Subscription;

/**
 * @desc: 加载一个版块列表Presenter
 */
public class PlateListPresenter extends BasePresenter<PlateListView> implements IBaseListPresenter {
    private int page = 1;
    INewChengDuYanModel mModel = NewChengDuYanDataModel.getInstance();
    private String type;
    private String fid;
    private PlateData mPlateData;
    /**
     * Holds only the most recent request. Earlier ones stay in the composite until they finish.
     */
    private Subscription subscription;


    @Override
    public void onCreatePresenter() {
        type = getMvpView().getArguments().getString(PlateListFragment.KEY_TYPE);
        fid = getMvpView().getArguments().getString(PlateListFragment.KEY_FID);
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

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        subscription = mModel.getPlate(fid, page + "", type)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(plateData -> {
                            // The response's page plus one becomes the next request, e.g. page 1
                            // makes the next load-more ask for "2".
                            page = plateData.getInfo().getTheads().getPage() + 1;
                            if (isRefresh) {
                                // The refresh response becomes the accumulator that later pages
                                // are appended to.
                                mPlateData = plateData;
                                if (plateData.getInfo().getTheads().getList() != null && plateData.getInfo().getTheads().getList().size() != 0) {
                                    getMvpView().setData(mPlateData);
                                } else {
                                    getMvpView().setNoData();
                                }
                            } else {
                                if (plateData.getInfo().getTheads().getList() != null) {
                                    // The stored list grows with each page, e.g. 20 threads plus a
                                    // 20-thread second page gives 40.
                                    mPlateData.getInfo().getTheads().getList().addAll(plateData.getInfo().getTheads().getList());
                                }
                                getMvpView().setNextPageData(plateData);
                            }
                        },
                        throwable -> {
                            if (isRefresh) {
                                getMvpView().onFailure(throwable);
                            } else {
                                getMvpView().onFailureNextPage();
                            }
                        },
                        () -> {

                        });
        mCompositeSubscription.add(subscription);
    }

    public void updateView(String fid) {
        // Removing the subscription from the composite also unsubscribes it, so a late answer for
        // the old board can't reset page or mPlateData after fid changes.
        mCompositeSubscription.remove(subscription);
        this.fid = fid;
        onRefersh();
    }
}
