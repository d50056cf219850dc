/*
 * Shows the paged content of one column, identified by an id read from the view's arguments when
 * the presenter is created. The first page is stored, and each later page's items are appended to
 * it. The same merged list backs item clicks, which open each item's link through ProtocolUtils. A
 * refresh resets the page counter to 1. Every success sets the counter to the reported page plus
 * one.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.ColumnContent;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.ColumnListView;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

public class ColumnListPresenter extends BasePresenter<ColumnListView> implements IBaseListPresenter {

    private INewChengDuYanModel mModel = NewChengDuYanDataModel.getInstance();

    private int page = 1;
    /**
     * Column id read once in onCreatePresenter and sent with every request. It stays null if the
     * arguments lack KEY_ZID.
     */
    private String zid;
    /**
     * Holds the first page, with every later page's items appended to it. onItemClick looks up
     * positions in this list.
     */
    private ColumnContent mColumnContent;

    public static final String KEY_ZID = "ColumnListPresenter.KEY_ZID";
    public static final String KEY_HEADER_IMGURL = "ColumnListPresenter.KEY_HEADER_IMGURL";

    @Override
    public void onCreatePresenter() {
        // The view's arguments must carry KEY_ZID before creation, since the first request is sent
        // right after this line.
        zid = getMvpView().getArguments().getString(KEY_ZID);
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

        if (isRefresh)
            page = 1;

        mCompositeSubscription.add(mModel.getColumnContent(zid, page+"")
                .compose(RxUtils.<ColumnContent>applyIOToMainThreadSchedulers())
                .subscribe(columnContent -> {
                    page = columnContent.getInfo().getPage() + 1;
                    if (isRefresh) {
                        // An empty or null first page shows the no-data state and leaves the
                        // previously stored content unchanged.
                        if (columnContent.getInfo().getList() == null || columnContent.getInfo().getList().size() == 0)
                            getMvpView().setNoData();
                        else {
                            mColumnContent = columnContent;
                            getMvpView().setData(columnContent);
                        }
                    }
                    else {
                        // Merging keeps click positions valid across pages. With 20 items loaded
                        // and a next page of 10, position 25 maps to the sixth new item.
                        if (columnContent.getInfo().getList() != null)
                            mColumnContent.getInfo().getList().addAll(columnContent.getInfo().getList());
                        getMvpView().setNextPageData(columnContent);
                    }
                }, throwable -> {
                    if (isRefresh)
                        getMvpView().onFailure(throwable);
                    else
                        getMvpView().onFailureNextPage();
                }, () -> {
                }));

    }

    public void onItemClick(int pos) {
        // Positions past the end of the merged list are ignored. With 20 items loaded, a click at
        // 20 does nothing.
        if (pos < mColumnContent.getInfo().getList().size())
            ProtocolUtils.goNext(getMvpView().getContext(), mColumnContent.getInfo().getList().get(pos).getLink());
    }
}
