/*
 * Loads a paged list of items of a chosen type and sends forum replies, both through Rx
 * subscriptions held in the shared subscription set. setType must be called before the first load,
 * because the type is read on every request. Each successful page moves the page counter to the
 * server's page plus one. A reply shows a progress dialog, posts multipart fields, and then
 * reports success or failure to the view with a toast.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.AtMeBean;
import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.AtMeListView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class AtMePresenter extends BasePresenter<AtMeListView> implements IBaseListPresenter {
    /**
     * Passed unchanged to getAtMeList on every load, refresh or next page.
     */
    private int type = 0;
    private int page = 1;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreatePresenter() {
        loadData(true);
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
        // Calls the model's getInstance() on each load instead of holding a model field.
        mCompositeSubscription.add(NewChengDuYanDataModel.getInstance().getAtMeList(type, page)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe((AtMeBean data) -> {
                    // A response without a data object is reported with onFailure(null), even
                    // during a load-more, and the page counter is left unchanged.
                    if (data.getData() != null) {
                        page = data.getData().getPage() + 1;
                        if (isRefresh) {
                            getMvpView().setData(data);
                        } else {
                            getMvpView().setNextPageData(data);
                        }
                    } else {
                        getMvpView().onFailure(null);
                    }
                }, throwable -> {
                    if (isRefresh)
                        getMvpView().onFailure(throwable);
                    else
                        getMvpView().onFailureNextPage();
                }, () -> {

                }));
    }

    //<editor-fold desc="回复">
    public void replys(String pid, String tid, String content) {
        getMvpView().showProgessDialog(true, "正在回复");

        // Left empty, so every reply is sent without images.
        Map<String, RequestBody> img_url = new HashMap<>();

        // The argument order is tid, content, pid, which differs from this method's parameter
        // order of pid, tid, content.
        mCompositeSubscription.add(ChengDuYanDataModel.getInstance()
                .sendForumReply(
                        RequestBody.create(null, tid),
                        RequestBody.create(null, content),
                        RequestBody.create(null, pid),
                        img_url)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(
                        (PassportCustomData sendResult) -> {
                            ToastUtil.showShort("回复成功");
                            // The dialog is closed in both the success and error paths so it never
                            // stays open.
                            getMvpView().showProgessDialog(false, "正在回复");
                            getMvpView().sendSuccess();
                        },
                        throwable -> {
                            ToastUtil.showShort("回复失败，请重试");
                            // Logs the error message before the view is told the send failed.
                            LogUtils.e(throwable.getMessage(), "");
                            getMvpView().showProgessDialog(false, "正在回复");
                            getMvpView().sendFaild();
                        })
        );
    }
    //</editor-fold>
}
