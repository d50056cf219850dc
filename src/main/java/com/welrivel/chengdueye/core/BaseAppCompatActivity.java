/*
 * Common base for screens. onCreate sets the layout, binds views, runs the init hooks in a fixed
 * order, then attaches the view to the presenter and creates the presenter; onDestroy detaches it
 * and closes the progress dialog. The class also serves the MvpView calls presenters make: a
 * reused progress dialog, alert dialogs, runtime permissions answered through an Observable, and
 * sharing through a UMShare made on first use. Permission state lives in one field between
 * checkPermission and onRequestPermissionsResult, so one request is awaited at a time.
 */
package com.welrivel.chengdueye.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.utils.UMShare;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Base of the app's activities: sets the layout, binds views, runs the init hooks, then attaches
 * and creates the presenter. Implements the MvpView calls presenters make (dialogs, permissions,
 * share). The activity twin of BaseLazyFragment.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements MvpView {
    /**
     * Request code of checkPermission; results with other codes are left to subclasses.
     */
    private static final int PERMISSION_REQUEST = 0x7e;
    private Unbinder unbinder;
    private UMShare shareAPI;
    private ProgressDialog progressDialog;
    /**
     * Subject of the request in progress, set by checkPermission and cleared when its result
     * arrives; a new call replaces it.
     */
    private PublishSubject<Boolean> permissionResult;

    protected abstract int getLayoutId();

    protected abstract BasePresenter getPresenter();

    protected abstract MvpView getMvpView();

    protected abstract void initToolbar(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListeners();

    protected void initViews(Bundle savedInstanceState) {
    }

    /**
     * False lets a screen draw under a translucent status bar.
     */
    protected boolean isNormalStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag exists from API 19 and is set before setContentView, so the first layout
        // already draws under the status bar.
        if (!isNormalStatusBar() && Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getLayoutId());
        // Binding comes right after setContentView, so bound views exist in every init hook;
        // initToolbar, initData, initViews and initListeners then run in that order.
        unbinder = ButterKnife.bind(this);
        initToolbar(savedInstanceState);
        initData();
        initViews(savedInstanceState);
        initListeners();
        // getPresenter() is called up to four times here, so it must return the same instance each
        // time; a presenter without a view is still created through onCreatePresenter.
        if (getPresenter() != null && getMvpView() != null) {
            getPresenter().attachView(getMvpView());
        }
        if (getPresenter() != null) {
            getPresenter().onCreatePresenter();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy so it stops reaching this view, and the
        // dialog is closed so it does not outlive its window.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        showProgessDialog(false, null);
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onFailure(Throwable e) {
    }

    @Override
    public void onFailureNextPage() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showProgessDialog(boolean show, String msg) {
        showProgessDialog(show, msg, null);
    }

    @Override
    public void showProgessDialog(boolean show, String msg, DialogInterface.OnKeyListener onKeyListener) {
        // Hiding only dismisses a dialog that exists and is showing; the dialog is kept for reuse.
        if (!show) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }
        // There is one dialog per activity, made on first show; the message and key listener are
        // set each time, so a null listener clears the previous one.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.setOnKeyListener(onKeyListener);
        // The dialog is not shown while the activity is finishing, because its window may already
        // be going and show() can throw.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void showDialog(@Nullable String title, String message, @Nullable String negativeName,
                           @NonNull String positiveName, @Nullable DialogInterface.OnClickListener negative,
                           @NonNull DialogInterface.OnClickListener positive, Boolean cancelable) {
        // A null cancelable counts as true, so the dialog can be dismissed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveName, positive)
                .setCancelable(cancelable == null || cancelable);
        // Without a negative name only the positive button appears, and a negative listener passed
        // alone is ignored.
        if (negativeName != null) {
            builder.setNegativeButton(negativeName, negative);
        }
        builder.show();
    }

    /**
     * Emits true once every permission is granted, false when the user refuses one.
     * resString is the rationale shown before asking again after a refusal.
     */
    @Override
    public Observable<Boolean> checkPermission(int resString, String... permissions) {
        final List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // When all permissions are already granted, true is emitted at once with no dialog or
        // request.
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        permissionResult = PublishSubject.create();
        final String[] ask = missing.toArray(new String[missing.size()]);
        boolean explain = false;
        // One permission that warrants a rationale is enough: asking for CAMERA and STORAGE when
        // only CAMERA was refused before gives explain true and shows resString first.
        for (String p : ask) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, p);
        }
        if (explain) {
            // The dialog cannot be cancelled, so the request goes out only through OK.
            new AlertDialog.Builder(this).setMessage(resString).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> ActivityCompat.requestPermissions(this, ask, PERMISSION_REQUEST))
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, ask, PERMISSION_REQUEST);
        }
        // first() ends the stream after the single value sent from onRequestPermissionsResult.
        return permissionResult.first();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permissionResult == null) {
            return;
        }
        // The result is granted only when results exist and each one is granted: [GRANTED, DENIED]
        // gives false, and an empty array, as from an interrupted request, also gives false.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        // The field is cleared before emitting, so a subscriber that calls checkPermission again
        // during onNext keeps its new subject instead of having it wiped.
        PublishSubject<Boolean> subject = permissionResult;
        permissionResult = null;
        subject.onNext(granted);
    }

    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
        // Default pull-to-refresh test: a refresh starts only when the content cannot scroll
        // further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    private UMShare getShareAPI() {
        // Made on the first share and kept, so a callback set through onShareCallback stays on the
        // same instance.
        if (shareAPI == null) {
            shareAPI = new UMShare();
        }
        return shareAPI;
    }

    public void openShare(ShareBean shareBean, @Nullable Boolean isBBS, @Nullable UMShare.ExtraBtnListener listener) {
        getShareAPI().share(this, shareBean, isBBS, listener);
    }

    public void openShareByPlatform(ShareBean shareBean, @Nullable SHARE_MEDIA platform) {
        getShareAPI().shareByPlatform(this, shareBean, platform);
    }

    public void onShareCallback(UMShare.UMShareCallback callback) {
        getShareAPI().setCallback(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded only after a share was opened here, since shareAPI is null
        // until then.
        if (shareAPI != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Dark status bar icons on a light bar (API 23+).
     */
    public void setDarkStatusIcon(boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            // The current flags are kept, and only the light-status-bar bit is set or cleared.
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setDarkStatusIconWith23(boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The bar is made white first so dark icons stay readable; below API 23 neither step
            // happens.
            getWindow().setStatusBarColor(Color.WHITE);
            setDarkStatusIcon(dark);
        }
    }

    /**
     * Lays the content out under a transparent status bar.
     */
    public void setImmerseLayout() {
        // setStatusBarColor exists from API 21, so older versions keep their default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
