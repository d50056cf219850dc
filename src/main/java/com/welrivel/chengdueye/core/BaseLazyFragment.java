/*
 * Base for lazily created fragments. On lazy view creation it inflates the subclass layout, binds
 * views with ButterKnife, runs initData, initViews and initListeners in that order, attaches the
 * MVP view to the presenter and then calls onCreatePresenter. On view teardown the presenter is
 * detached before the base teardown, location updates stop and the view bindings are released.
 * Sharing goes to a lazily created UMShare; permission checks and dialogs go to the host
 * BaseAppCompatActivity.
 */
package com.welrivel.chengdueye.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.core.fragment.LazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.utils.LocationUtils;
import com.welrivel.chengdueye.utils.UMShare;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.Observable;

abstract public class BaseLazyFragment extends LazyFragment implements MvpView {
    private Unbinder unbinder;
    /**
     * Created on the first share call. Whether it exists decides if activity results are passed on
     * to UMShareAPI.
     */
    private UMShare shareAPI;


    /**
     * May return null, and every use below checks for that.
     */
    abstract protected BasePresenter getPresenter();

    abstract protected int getLayoutId();

    abstract protected void initListeners();

    abstract protected void initData();

    abstract protected void initViews(View view, Bundle savedInstanceState);

    abstract protected MvpView getMvpView();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be inflated before binding, since ButterKnife looks up views in the
        // content view.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this, getContentView());
        //初始化数据
        initData();
        //初始化控件
        initViews(getContentView(), savedInstanceState);
        //控件添加事件
        initListeners();

        // Runs after initViews, so a presenter set up there is attached before onCreatePresenter
        // is called.
        attachPresenterView();


        if (getPresenter()!=null)

            getPresenter().onCreatePresenter();
    }


    //让View视图注册至Presenter中，让Presenter能够操作界面
    protected void attachPresenterView() {

        // The presenter gets a view only when both it and getMvpView are non-null.
        if (getPresenter() != null && getMvpView() != null) {
            getPresenter().attachView(getMvpView());
        }

    }

    /**
     * Empty defaults; list subclasses override these to show error states.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onFailureNextPage() {

    }

    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }


    /**
     * isBBS and the listener are passed through as given, null included.
     */
    public void openShare(ShareBean shareBean, @Nullable Boolean isBBS, @Nullable UMShare.ExtraBtnListener shareListClickListener) {
        if (shareAPI == null)
            shareAPI = new UMShare();
        shareAPI.share(getActivity(), shareBean, isBBS, shareListClickListener);
    }

    public void openShareByPlatform(ShareBean shareBean, @Nullable SHARE_MEDIA platform) {
        if (shareAPI == null)
            shareAPI = new UMShare();
        shareAPI.shareByPlatform(getActivity(), shareBean, platform);
    }

    //找控件
    protected <V extends View> V findView(int viewId) {
        // Unchecked cast: the caller's target type decides V, so a wrong type fails with
        // ClassCastException at the call site.
        return (V) findViewById(viewId);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach UMShareAPI only after a share has been opened from this fragment.
        if (shareAPI!=null)
            UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);


    }


    @Override
    protected void onDestroyViewLazy() {

        // Detached first, so the presenter stops referring to this view before the base teardown
        // runs.
        if (getPresenter() != null)
            getPresenter().detachView();

        super.onDestroyViewLazy();
        LocationUtils.onStop();
        // Clears the bound view fields, so they are null after teardown.
        unbinder.unbind();

    }


    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Location updates stop whenever the fragment pauses, not only on teardown.
        LocationUtils.onStop();
    }


    //权限检测代理方法
    public Observable<Boolean> checkPermission(int resString, String... mPerms) {
        // Casts the host, so any activity other than a BaseAppCompatActivity throws
        // ClassCastException. The same holds for the dialog methods below.
        return ((BaseAppCompatActivity) getActivity()).checkPermission(resString, mPerms);
    }


    public void finish() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * Passes every argument unchanged to the host activity's dialog method.
     */
    public void showDialog(@Nullable String title, String message, @Nullable String negativeName,
                           @NonNull String positiveName, @Nullable DialogInterface.OnClickListener negativeButtonOnClickListener,
                           @NonNull DialogInterface.OnClickListener positiveButtonOnClickListener, Boolean isCancelable) {
        ((BaseAppCompatActivity) getActivity()).showDialog(title, message, negativeName
                , positiveName, negativeButtonOnClickListener, positiveButtonOnClickListener, isCancelable);

    }

    //进度条dialog代理方法
    public void showProgessDialog(boolean isShowing, String message) {
        ((BaseAppCompatActivity) getActivity()).showProgessDialog(isShowing, message);
    }


    /**
     * Same as the overload above, but also passes a key listener for the progress dialog.
     */
    public void showProgessDialog(boolean isShowing, String message, DialogInterface.OnKeyListener onKeyListener) {
        ((BaseAppCompatActivity) getActivity()).showProgessDialog(isShowing, message, onKeyListener);
    }


}
