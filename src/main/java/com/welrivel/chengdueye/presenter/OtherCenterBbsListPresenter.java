/*
 * Loads the forum thread list of one user, page by page, and passes the results to a list view for
 * refresh and load-more. The user id comes from setUid, or else from the fragment arguments when
 * onCreatePresenter runs.
 */
package com.welrivel.chengdueye.presenter;

import android.text.TextUtils;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.OtherCenterBbsListView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class OtherCenterBbsListPresenter extends BasePresenter<OtherCenterBbsListView>
    implements IBaseListPresenter {

  INewChengDuYanModel mModel;

  private String id;

  /**
   * Next page to request, starting at 1.
   */
  private int page = 1;

  public void setUid(String uid) {
    id = uid;
  }

  public OtherCenterBbsListPresenter() {
    mModel = NewChengDuYanDataModel.getInstance();
  }

  @Override public void onCreatePresenter() {
    // An id given through setUid before creation wins over the fragment argument.
    if (TextUtils.isEmpty(id)) {
      id = getMvpView()
          .getArguments()
          .getString("OtherCenterBbsListFragment.key");
    }
    onRefersh();
  }

  @Override public void onRefersh() {
    loadData(true);
  }

  @Override public void onLoadMore() {
    loadData(false);
  }

  private void loadData(boolean refresh) {
    if (refresh) {
      // A refresh always restarts from page 1; load-more keeps the page left by the last response.
      page = 1;
    }

    mCompositeSubscription.add(mModel.getOtherCenterBbsListData(id,page+"")
        .compose(RxUtils.applyIOToMainThreadSchedulers())
        .subscribe(otherCenterBbsListBean -> {
          // The next page comes from the page number the server reports, plus one, rather than
          // from a local counter.
          page = otherCenterBbsListBean.getInfo().getThreadsList().getPage() + 1;
          if (refresh) {
            // Only a refresh can show the empty state; an empty later page is still passed to
            // setNextPageData.
            if (otherCenterBbsListBean.getInfo().getThreadsList().getList() == null ||otherCenterBbsListBean.getInfo().getThreadsList().getList().size() == 0) {
              getMvpView().setNoData();
              return;
            }
            getMvpView().setData(otherCenterBbsListBean);
          } else {
            getMvpView().setNextPageData(otherCenterBbsListBean);
          }
        }, throwable -> {
          LogUtils.d(throwable.getMessage());
          // A failed refresh goes to onFailure with the error; a failed next page goes to
          // onFailureNextPage.
          if (refresh) {
            getMvpView().onFailure(throwable);
          } else {
            getMvpView().onFailureNextPage();
          }
        }, () -> {

        }));
  }
}
