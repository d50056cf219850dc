/*
 * Loads a paged list of activity sign-ups and hands each page to the view, keeping the first
 * page's bean so later pages can be appended into its list. A refresh resets the page counter to
 * 1, and each successful response sets the counter to the returned page plus one. Load-more then
 * requests that next page. Failures are reported to the view differently for a refresh and for a
 * next-page load.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.ActivityEnterNameBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.ActivityEnterNameListView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class ActivityEnterNameListPresenter extends BasePresenter<ActivityEnterNameListView> implements IBaseListPresenter {
    INewChengDuYanModel mModel;
    /**
     * Next page to request; it is reset to 1 on refresh and advanced from the server's reply.
     */
    private int page = 1;
    /**
     * Holds the bean from the last non-empty refresh; load-more pages are appended to its list.
     */
    private ActivityEnterNameBean mActivityEnterNameBean;

    public ActivityEnterNameListPresenter() {
        mModel = NewChengDuYanDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {
        onRefersh();
    }

    @Override
    public void onRefersh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh)
            page = 1;
        // The page is sent as a string; after a refresh it is "1".
        mCompositeSubscription.add(mModel.getActivityEnterNameList("" + page)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(activityEnterNameBean -> {
                            // Uses the page number the server reports rather than counting
                            // locally, e.g. a reply for page 1 makes the next request page 2.
                            page = activityEnterNameBean.getActivity().getPage() + 1;
                            if (isRefresh) {

                                // A null or empty first page shows the no-data state and leaves
                                // the held bean unchanged.
                                if (activityEnterNameBean.getActivity().getList() == null || activityEnterNameBean.getActivity().getList().size() == 0) {
                                    getMvpView().setNoData();
                                } else {
                                    mActivityEnterNameBean = activityEnterNameBean;
                                    getMvpView().setData(activityEnterNameBean);
                                }
                            } else {
                                // Appends a next page only when its list is non-null, but
                                // setNextPageData is called either way.
                                if (activityEnterNameBean.getActivity().getList() != null)
                                    mActivityEnterNameBean.getActivity().getList().addAll(activityEnterNameBean.getActivity().getList());
                                getMvpView().setNextPageData(activityEnterNameBean);
                            }
                        },
                        throwable -> {
                            if (isRefresh)
                                getMvpView().onFailure(throwable);
                            else
                                getMvpView().onFailureNextPage();
                        },
                        () -> {

                        }));
    }
}
