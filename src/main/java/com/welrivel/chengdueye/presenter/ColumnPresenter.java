/*
 * Fetches the full column catalogue in a single unpaged request and hands it to the view. Refresh
 * and load-more both repeat that same request. Initial creation runs it once through onRefersh.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.ColumnData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.ColumnView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class ColumnPresenter extends BasePresenter<ColumnView> implements IBaseListPresenter {

    private INewChengDuYanModel mModel = NewChengDuYanDataModel.getInstance();

    @Override
    public void onCreatePresenter() {
        onRefersh();
    }

    @Override
    public void onRefersh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    private void loadData() {
        // The method reference getMvpView()::onFailure calls getMvpView() at the moment loadData
        // subscribes. Errors therefore go to the view that was attached at that time.
        mCompositeSubscription.add(mModel.getColumn()
                .compose(RxUtils.<ColumnData>applyIOToMainThreadSchedulers())
                .subscribe(columnData -> {
                    // A null or empty info list is reported as no data rather than passed to
                    // setData.
                    if (columnData.getInfo() == null || columnData.getInfo().size() == 0)
                        getMvpView().setNoData();
                    else
                        getMvpView().setData(columnData);
                }, getMvpView()::onFailure));

    }
}
