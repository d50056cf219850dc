/*
 * Drives a flash-sale item detail screen. It reads the item id from the launching intent, fetches
 * the detail off the main thread and hands it to the view. The stored result then serves the click
 * actions for calling, opening the map, browsing images and paying. When the item has time left
 * and a numeric start time, a one-second ticker updates the view's countdown until it reaches zero
 * and enables the action. Every subscription is added to mCompositeSubscription.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Intent;

import com.welrivel.chengdueye.bean.MiaoShaDetailBean;
import com.welrivel.chengdueye.bean.ShopMarkerBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.MiaoShaDetailView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.DateTimeUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.ActivityShowImageDetail;
import com.welrivel.chengdueye.views.MapActivity;
import com.welrivel.chengdueye.views.OrderPaymentActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class MiaoShaDetailPresenter extends BasePresenter<MiaoShaDetailView> {
    private IChengDuYanDataModel mModel = ChengDuYanDataModel.getInstance();
    private MiaoShaDetailBean mMiaoShaDetailBean;
    private String id;

    @Override
    public void onCreatePresenter() {
        // The id comes from an extra the launching screen writes under this key; if it is absent,
        // id is null and goes to the model as is.
        id = getMvpView().getActivity().getIntent().getStringExtra("MiaoShaDetailActivity.key");
        load();
    }


    public void load() {
        // The two null arguments are passed as they are, and the compose step fetches on an IO
        // thread and delivers the result on the main thread.
        mCompositeSubscription.add(mModel.getMiaoShaDetail(id, null, null)
                .compose(RxUtils.<MiaoShaDetailBean>applyIOToMainThreadSchedulers())
                .subscribe(miaoShaDetailBean -> {

                    // Set only on success. The click handlers below read this field; until a
                    // load has finished, all but onPaymentClick do nothing.
                    mMiaoShaDetailBean = miaoShaDetailBean;
                    getMvpView().showUI(miaoShaDetailBean);
                    getMvpView().isShowLoad(false);
                    // The countdown starts only when left_time is positive and
                    // CommonUtils.isNumeric accepts start_time, which guards the Long.parseLong on
                    // the next line.
                    if (miaoShaDetailBean.getGoodsInfo().getLeft_time() > 0
                            && CommonUtils.isNumeric(miaoShaDetailBean.getGoodsInfo().getStart_time())) {
                        Long a = Long.parseLong(miaoShaDetailBean.getGoodsInfo().getStart_time());
                        // start_time is treated as seconds and multiplied by 1000 to get
                        // milliseconds before getLeftTime, so 1700 becomes 1700000.
                        countDown(DateTimeUtils.getLeftTime(a * 1000));
                    }
                }, throwable -> {
                    LogUtils.d(throwable.getMessage());
                    // On failure the view switches to its reload state, and onReloadClick shows
                    // loading again and repeats load.
                    getMvpView().isShowReload(true);
                }));
    }

    public void onReloadClick() {
        getMvpView().isShowLoad(true);
        load();
    }

    public void call() {
        if (mMiaoShaDetailBean == null) return;
        if (mMiaoShaDetailBean.getShangList() != null && mMiaoShaDetailBean.getShangList().size() > 0) {
            // Only the first shop's phone number is dialled; a null or empty shop list does
            // nothing.
            CommonUtils.callPhone(getMvpView().getContext(), mMiaoShaDetailBean.getShangList().get(0).getTel());
        }
    }

    public void openLocation() {
        if (mMiaoShaDetailBean == null) return;
        if (mMiaoShaDetailBean.getShangList() != null && mMiaoShaDetailBean.getShangList().size() > 0) {
            // Lat and lng arrive as strings and go through Double.parseDouble, which throws on a
            // non-numeric value.
            ShopMarkerBean shopMarkerBean = new ShopMarkerBean(
                    mMiaoShaDetailBean.getShangList().get(0).getStore_name(),
                    mMiaoShaDetailBean.getShangList().get(0).getAddress(),
                    Double.parseDouble(mMiaoShaDetailBean.getShangList().get(0).getLat()),
                    Double.parseDouble(mMiaoShaDetailBean.getShangList().get(0).getLng()));
            MapActivity.openMap(getMvpView().getContext(), shopMarkerBean);


        }
    }

    public void showMoreClick() {
        if (mMiaoShaDetailBean == null) return;
        if (mMiaoShaDetailBean.getGoodsInfo().getImgs() != null) {
            Intent intent = new Intent(getMvpView().getActivity(), ActivityShowImageDetail.class);
            // The image viewer receives the goods id, not the image list; a non-null imgs only
            // gates the launch.
            intent.putExtra("ActivityShowImageDetail.key", mMiaoShaDetailBean.getGoodsInfo().getGid());
            getMvpView().getActivity().startActivity(intent);
        }
    }


    /**
     * 付款
     */
    public void onPaymentClick() {
        // isNeedLogin is called with true, and the payment screen opens only when it returns
        // false, with the whole detail bean as its extra.
        boolean needLogin = AccountUtils.isNeedLogin(getMvpView().getContext(), true);
        if (!needLogin) {
            Intent intent = new Intent(getMvpView().getActivity(), OrderPaymentActivity.class);
            intent.putExtra("OrderPaymentActivity.key", mMiaoShaDetailBean);
            getMvpView().getActivity().startActivity(intent);
        }
    }

    private void countDown(Long leftTime) {
        // The label is shown disabled at once because the first interval tick arrives only after
        // one second.
        getMvpView().countDown("立即领取", false);
        // leftTime is in milliseconds; integer division turns it into whole seconds and abs drops
        // the sign, so 3500 gives 3.
        final Long time = Math.abs(leftTime / 1000);
        Subscription subscription = Observable.interval(1, TimeUnit.SECONDS).compose(RxUtils.<Long>applyIOToMainThreadSchedulers()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }


            @Override
            public void onNext(Long aLong) {
                LogUtils.d("along=" + aLong + "       time=" + String.valueOf(time));
                // Ticks count 0, 1, 2 and on; with time 3, ticks 0 to 2 show 3, 2 and 1 seconds
                // left, and tick 3 enables the label and stops.
                if (aLong < time) {
                    getMvpView().countDown(DateTimeUtils.formatTime((time - aLong) * 1000), false);
                } else {
                    getMvpView().countDown("立即领取", true);
                    // Unsubscribing this subscriber ends the ticker, though it stays in the
                    // composite set.
                    unsubscribe();
                }
            }
        });
        mCompositeSubscription.add(subscription);
    }
}
