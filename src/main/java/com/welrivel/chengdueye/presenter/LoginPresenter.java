/*
 * Runs the login page, which holds a login view and a signup view. On creation it asks the view
 * for the GET_ACCOUNTS permission and closes the page if the permission is refused or the check
 * fails. onClick and pageChanged both map position 0 to login and 1 to signup, but only onClick
 * also switches the displayed page.
 */
package com.welrivel.chengdueye.presenter;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.presenter.iview.LoginView;
import com.welrivel.chengdueye.utils.ToastUtil;

import rx.functions.Action1;

/**
 * 登录页面
 */

public class LoginPresenter extends BasePresenter<LoginView> {
    @Override
    public void onCreatePresenter() {
        mCompositeSubscription.add(
                getMvpView().checkPermission(R.string.base_login_permission, Manifest.permission.GET_ACCOUNTS).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!aBoolean) {
                            // The dialog cannot be cancelled, so its OK button, which finishes the
                            // page, is the only way out.
                            AlertDialog dialog = new AlertDialog.Builder(getMvpView().getContext())
                                    .setMessage(R.string.miss_login_permission)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getMvpView().finish();
                                        }
                                    })
                                    .create();
                            dialog.show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If the permission check itself fails, its message is shown and the page
                        // closes.
                        ToastUtil.showLong(throwable.getMessage());
                        getMvpView().finish();
                    }
                })
        );
    }

    public void onClick(int pos) {
        // A click selects both the header state and the page; positions other than 0 and 1 do
        // nothing.
        switch (pos) {
            case 0:
                getMvpView().showLogin();
                getMvpView().showPage(0);
                break;
            case 1:
                getMvpView().showLogup();
                getMvpView().showPage(1);
                break;
        }
    }

    /**
     * viewPager发生发生变化
     *
     * @param postion
     */
    public void pageChanged(int postion) {
        // The pager has already moved here, so only the header state is updated and showPage is
        // not called again.
        switch (postion) {
            case 0:
                getMvpView().showLogin();
                break;
            case 1:
                getMvpView().showLogup();
                break;
        }
    }
}
