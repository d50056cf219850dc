/*
 * Loads a paged list into a JiWaiListView and keeps it in step with app-wide RxBus events.
 * onCreatePresenter reads the list type and hid from the view, starts the first refresh and
 * subscribes to item, login and reload events. onRefersh and onLoadMore go through loadData, which
 * for types "3" and "4" first asks for permissions and a location fix, then calls load. load
 * fetches one page through JiwaiListHelper on an IO thread, delivers it on the main thread, and
 * replaces or extends mJiWaiAllData. The page counter, the coordinates and mJiWaiAllData are
 * shared by all these paths, and every subscription goes into mCompositeSubscription.
 */
package com.welrivel.chengdueye.presenter;

import android.Manifest;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.UserInfo;
import com.welrivel.chengdueye.core.exception.LocationException;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventLoginDataChanged;
import com.welrivel.chengdueye.event.EventUpdateJiwaiList;
import com.welrivel.chengdueye.presenter.iview.JiWaiListView;
import com.welrivel.chengdueye.utils.LocationUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.helper.JiwaiListHelper;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.ActivityJiwaiDetails;
import com.welrivel.chengdueye.views.LoginActivity;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The view supplies the type, hid, permission checks and list callbacks; the presenter keeps the
 * data and the paging position.
 */
public class JiWaiListPresenter extends BasePresenter<JiWaiListView> implements IBaseListPresenter{

    /**
     * Null until the first successful refresh; a refresh replaces it and load-more appends to its
     * list.
     */
    private JiWaiAllData mJiWaiAllData;
    private String type;
    /**
     * Next page to request: reset to 1 on refresh, then set from the server's answer after each
     * success.
     */
    private int page = 1;
    /**
     * Sent as strings to the helper; these defaults stay in use until a location fix overwrites
     * them, and a failed fix keeps the last values.
     */
    private String latitude ="30.663456";
    private String longitude ="104.072227";
    /**
     * Doubles as a marker: the location error handler compares throwable messages against it.
     */
    private String permissionMessage = "权限申请失败";
    private JiwaiListHelper mJiwaiListHelper;
    private String hid;

    @Override
    public void onCreatePresenter() {
        mJiwaiListHelper=new JiwaiListHelper();
        type = getMvpView().getType();
        hid = getMvpView().getHid();

        // Type "2" needs a login token; without one the login screen opens and the view gets a
        // failure instead of data.
        if(type.equals("2")){
            if(UserInfo.getInstance().token!=null){
                onRefersh();
            } else {
                Intent intent = new Intent(getMvpView().getContext(), LoginActivity.class);
                getMvpView().startActivity(intent);
                getMvpView().onFailure(new Throwable("未登录"));
            }
        }else {
            onRefersh();
        }

        // Another screen can post an updated bean; each list item with the same pid is replaced
        // and redrawn at its index.
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(JiWaiAllData.ListBean.class)
                .subscribe(listBean -> {
                    // Replaces every item showing the same post (same pid); a list with no data
                    // ignores the bean.
                    for (int i = 0; mJiWaiAllData != null && mJiWaiAllData.list != null && i < mJiWaiAllData.list.size(); i++) {
                        if (listBean.pid.equals(mJiWaiAllData.list.get(i).pid)) {
                            mJiWaiAllData.list.set(i,listBean);
                            getMvpView().updateList(i);
                        }
                    }
                }));

        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventLoginDataChanged.class)
                .subscribe(eventLoginDataChanged -> {
                    // Only a login, not a logout, makes the view refresh.
                    if (eventLoginDataChanged.getLogIn()) {
                        getMvpView().refresh();
                    }
                }));

        // Reloads page 1 directly through load, skipping the permission and location step, so the
        // last stored coordinates are used.
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventUpdateJiwaiList.class)
                .subscribe(eventUpdateJiwaiList -> load(true)));
    }

    private void loadData(final boolean isRefresh){
        // Only the nearby types need the user's position before the request.
        if(type.equals("3") || type.equals("4")){
            //附近
            mCompositeSubscription.add(getMvpView().checkPermission(
                    R.string.location_permission,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .flatMap(aBoolean -> {
                if (!aBoolean) {
                    try {
                        throw new Exception(permissionMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Location is requested whatever the permission result; the error handler below
                // decides whether loading still goes ahead.
                return LocationUtils.getLocation();
            }).subscribe(new Action1<BDLocation>() {
                @Override
                public void call(BDLocation bdLocation) {
                    LogUtils.d(""+bdLocation.getLatitude());
                    // Coordinates are kept as strings because the helper takes them that way.
                    latitude =bdLocation.getLatitude()+"";
                    longitude = bdLocation.getLongitude()+"";
                    //获取到经纬度后再去加载数据
                    load(isRefresh);

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Only a location error or the permission marker falls back to loading with
                    // the stored coordinates.
                    if (throwable instanceof LocationException || permissionMessage.equals(throwable.getMessage())) {
                        if (throwable instanceof LocationException) {
                            LogUtils.d(""+((LocationException) throwable).getErrorType());
                        }
                        load(isRefresh);
                    }
                }
            }));
        }else {
            //非附近直接加载数据
            load(isRefresh);
        }

    }

    private void load(final boolean isRefresh){
        if (isRefresh){
            page=1;
        }
        // The request always uses the current page field, so a refresh must reset it first.
        mCompositeSubscription.add(mJiwaiListHelper.getJiwai(page,type,longitude,latitude,hid)
                .compose(RxUtils.<JiWaiAllData>applyIOToMainThreadSchedulers())
                .subscribe(new Action1<JiWaiAllData>() {
                    @Override
                    public void call(JiWaiAllData o) {
                        // The server's page number drives paging: an answer for page 3 makes the
                        // next load-more ask for page 4.
                        page = o.page+1;
                        if(isRefresh){
                            mJiWaiAllData=o;
                            // An empty or missing list still reaches setData after setNoData, so
                            // the view shows the empty result.
                            if(mJiWaiAllData.list!=null && mJiWaiAllData.list.size()!=0){
                                getMvpView().setData(o);
                            }else {
                                getMvpView().setNoData();
                                getMvpView().setData(o);
                            }
                        }else {
                            // Appending needs mJiWaiAllData from an earlier successful refresh; a
                            // null page list only adds nothing.
                            if(o.list!=null){
                                mJiWaiAllData.list.addAll(o.list);
                            }
                            getMvpView().setNextPageData(o);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed refresh reports the throwable, while a failed next page only
                        // tells the view to stop loading more.
                        if(isRefresh){
                            getMvpView().onFailure(throwable);
                        }else {
                            getMvpView().onFailureNextPage();
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                    }
                }));
    }

    @Override
    public void onRefersh() {
        // Same login gate as on creation, so later refreshes of type "2" also need a token.
        if(type.equals("2")){
            if(UserInfo.getInstance().token!=null){
                loadData(true);
            } else {
                Intent intent = new Intent(getMvpView().getContext(), LoginActivity.class);
                getMvpView().startActivity(intent);
                getMvpView().onFailure(new Throwable("未登录"));
            }
        }else {
            loadData(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Continues from the page stored after the last successful response.
        loadData(false);
    }

    public void onShowMoreClick(int pos) {
        // pos must be a valid index into mJiWaiAllData.list.
        JiWaiAllData.ListBean listBean = mJiWaiAllData.list.get(pos);
        Intent intent = new Intent(getMvpView().getContext(),ActivityJiwaiDetails.class);
        // The whole bean goes to the details screen under the key that JiWaiDetailsPresenter
        // defines.
        intent.putExtra(JiWaiDetailsPresenter.KEY_DATA,listBean);
        getMvpView().startActivity(intent);
    }
}
