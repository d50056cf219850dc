/*
 * Contract a screen implements so that presenters can report load failures, show progress and
 * confirmation dialogs, start or finish activities, request permissions and decide
 * pull-to-refresh. Presenters use it without depending on a concrete Activity.
 */
package com.welrivel.chengdueye.core.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.Observable;

public interface MvpView {
    void onFailure(Throwable e);

    void onFailureNextPage();
    Context getContext();
    Activity getActivity();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);
    void finish();

    void showProgessDialog(boolean show, String msg);

    /**
     * Same as the two-argument form, but it also passes a key listener to the progress dialog.
     */
    void showProgessDialog(boolean show, String msg, DialogInterface.OnKeyListener onKeyListener);

    /**
     * title, negativeName and negativeListener may be null, while positiveName and positiveListener
     * must not be.
     */
    void showDialog(@Nullable String title, String message,
                    @Nullable String negativeName, @NonNull String positiveName,
                    @Nullable DialogInterface.OnClickListener negativeListener, @NonNull DialogInterface.OnClickListener positiveListener, Boolean cancelable);

    /**
     * The permission result is delivered through an Observable<Boolean>, so callers subscribe
     * rather than get an immediate answer.
     */
    Observable<Boolean> checkPermission(int resString, String... permission);
    /**
     * Given the pull-to-refresh frame, its content view and its header view, returns whether a
     * pull may start a refresh.
     */
    boolean checkCanRefresh(PtrFrameLayout mPtrFrameLayout, View content, View header);

}
