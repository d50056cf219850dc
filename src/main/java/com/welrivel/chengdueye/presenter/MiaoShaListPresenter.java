/*
 * Loads a paged flash-sale list for the view, starting from the first page on refresh or going on
 * to the next page on load-more. The page to request is kept in page and taken from the server's
 * reply. Non-empty refresh replies are stored in mMiaoShaListBean so that later pages can be
 * appended to its list. Failures reach the view through one of two callbacks, chosen by which kind
 * of load failed.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.MiaoShaListBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.MiaoShaListView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class MiaoShaListPresenter extends BasePresenter<MiaoShaListView> implements IBaseListPresenter {
    IChengDuYanDataModel mModel = ChengDuYanDataModel.getInstance();
    private int page = 1;
    private MiaoShaListBean mMiaoShaListBean;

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


    private void loadData(final boolean isRefresh) {
        // Only refresh resets to page 1; load-more uses whatever value the last reply set.
        if (isRefresh) {
            page = 1;
        }
        // The page number is sent as a decimal string.
        mCompositeSubscription.add(mModel.getMiaoShaList(page + "")
                .compose(RxUtils.<MiaoShaListBean>applyIOToMainThreadSchedulers())
                .subscribe(new Action1<MiaoShaListBean>() {
                    @Override
                    public void call(MiaoShaListBean miaoShaListBean) {
                        // The next page comes from the reply rather than a local increment, so a
                        // reply for page 2 makes the next request "3".
                        page = miaoShaListBean.getPage() + 1;
                        if (isRefresh) {
                            // A null or empty first page shows the no-data state and leaves the
                            // stored bean unchanged.
                            if (miaoShaListBean.getData().getList() == null || miaoShaListBean.getData().getList().size() == 0) {
                                getMvpView().setNoData();
                            } else {
                                mMiaoShaListBean = miaoShaListBean;
                                getMvpView().setData(miaoShaListBean);
                            }
                        } else {
                            // New items are appended to the stored list so it holds every page
                            // loaded so far, while the view receives only the new page's bean.
                            if (miaoShaListBean.getData().getList() != null)
                                mMiaoShaListBean.getData().getList().addAll(miaoShaListBean.getData().getList());
                            getMvpView().setNextPageData(miaoShaListBean);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // isRefresh decides which failure callback the view gets.
                        if (isRefresh)
                            getMvpView().onFailure(throwable);
                        else
                            getMvpView().onFailureNextPage();
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                }));
    }

}
