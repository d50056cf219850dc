package com.welrivel.chengdueye.presenter;

import android.Manifest;

import com.anupcowkur.reservoir.Reservoir;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.RemarkTipIsShow;
import com.welrivel.chengdueye.constant.KeyEnumConstant;
import com.welrivel.chengdueye.core.exception.LocationException;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventLoginDataChanged;
import com.welrivel.chengdueye.event.EventYummyCardRefresh;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.ServicesView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.DateTimeUtils;
import com.welrivel.chengdueye.utils.LocationUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.fragment.YummyStoreNeedRemarkListFragment;

public class ServicesPresenter extends BasePresenter<ServicesView> {
    /**
     * Coordinates used until a location fix replaces them; the first load in onCreatePresenter
     * always uses these.
     */
    private String latitude = "30.663456";
    private String longitude = "104.072227";

    @Override
    public void onCreatePresenter() {
        loadDataNext();
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventLoginDataChanged.class)
                .subscribe(
                event -> {
                    // The avatar shows only if the event reports login and the account is still
                    // logged in; otherwise it is cleared.
                    if (event.getLogIn() && AccountUtils.isLogin()) {
                        getMvpView().showUserImage(AccountUtils.getUserInfo().data.avatar);
                    } else {
                        getMvpView().showUserImage(null);
                    }
                },
                throwable -> {
                }));
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventYummyCardRefresh.class)
                .subscribe(
                event -> {
                    getMvpView().refresh();
                },
                throwable -> {
                }));
    }

    private void isShowGoRemark(int remarkNum) {
        mCompositeSubscription.add(Reservoir.getUsingObservable(
                KeyEnumConstant.ServiceIsShowGoRemark.name(), RemarkTipIsShow.class)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(
                remarkTipIsShow -> {
                    String todayStr = DateTimeUtils.getCurDateStr(DateTimeUtils.getFormatYMD());
                    // The tip shows at most once per calendar day: only a stored entry dated today
                    // suppresses it.
                    if (remarkTipIsShow == null || !remarkTipIsShow.date.equals(todayStr)) {
                        showGoRemark(remarkNum);
                    }
                },
                throwable -> {
                    // If the stored entry cannot be read, the tip is shown.
                    showGoRemark(remarkNum);
                })
        );
    }

    private void showGoRemark(int remarkNum) {
        // Captured when the dialog is built, so the stored date is the day it was shown, not the
        // day it was answered.
        String todayStr = DateTimeUtils.getCurDateStr(DateTimeUtils.getFormatYMD());
        getMvpView().showDialog(null, "您还有" + remarkNum + "个未评价的订单!",
                "取消", "前往评价",
                (dialog, which) -> {
                    // Either button stores today's date, so the tip stays hidden until the date
                    // changes.
                    mCompositeSubscription.add(Reservoir.putUsingObservable(KeyEnumConstant.ServiceIsShowGoRemark.name(), new RemarkTipIsShow(todayStr))
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(
                            suc -> {
                            },
                            throwable -> {
                                LogUtils.d(throwable.getMessage());
                            }));
                },
                (dialog, which) -> {
                    SimpleListFragmentCoordinator.getInstance().showFragment(getMvpView().getContext(),
                            YummyStoreNeedRemarkListFragment.newInstance(),
                            getMvpView().getContext().getString(R.string.activity_yummy_need_remark_title));
                    mCompositeSubscription.add(Reservoir.putUsingObservable(KeyEnumConstant.ServiceIsShowGoRemark.name(), new RemarkTipIsShow(todayStr))
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(
                            suc -> {
                            },
                            throwable -> {
                                LogUtils.d(throwable.getMessage());
                            }));
                }, false);
    }

    /**
     * Asks for location and storage permissions, updates coordinates from a fix, then reloads the
     * service data.
     */
    public void loadData() {
        mCompositeSubscription.add(getMvpView().checkPermission(R.string.service_loc_permission,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .flatMap(getPermissionSuc -> {
                    // A refused permission is thrown and caught right here, so it never reaches
                    // the error handler; location is requested either way.
                    if (!getPermissionSuc) {
                        try {
                            throw new LocationException("权限申请失败", 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return LocationUtils.getLocation();
                })
                .subscribe(
                bdLocation -> {
                    // A null fix keeps the previous coordinates, and data still reloads.
                    if (bdLocation != null) {
                        latitude = "" + bdLocation.getLatitude();
                        longitude = "" + bdLocation.getLongitude();
                    }
                    loadDataNext();
                },
                throwable -> {
                    // Location failures fall back to loading with the current coordinates; only
                    // other errors go to the view.
                    if (throwable instanceof LocationException) {
                        loadDataNext();
                    } else {
                        getMvpView().onFailure(throwable);
                    }
                }));
    }

    public void loadDataNext() {
        // Argument order is longitude, then latitude.
        mCompositeSubscription.add(ChengDuYanDataModel.getInstance().getServiceData(longitude, latitude)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(
                serviceData -> {
                    getMvpView().setData(serviceData);
                    if (AccountUtils.isLogin()) {
                        try {
                            // isComment is parsed as a count; a non-numeric value is swallowed,
                            // and zero or negative shows no tip.
                            int remarkNum = Integer.parseInt(serviceData.isComment);
                            if (remarkNum > 0) {
                                isShowGoRemark(remarkNum);
                            }
                        } catch (Exception e) {

                        }
                    }
                },
                throwable -> {
                    getMvpView().onFailure(throwable);
                    LogUtils.e(throwable.getMessage(), "");
                }));
    }
}
