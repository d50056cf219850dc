/*
 * View contract for a comment input screen: it swaps button, reload and loading states, reads,
 * clears and hints the comment text, and shows updated counts.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.welrivel.chengdueye.core.mvp.MvpView;

import rx.Observable;

public interface CommentWithContentView extends MvpView {
    void showNormalLayout();

    void showBrokeButton();

    void showSendButton();

    String getComment();

    void updateUI(int commentCount, boolean clickDelete);

    void showSnackBar(String msg);

    void isShowReload(boolean isShow);

    void isShowLoad(boolean isShow);

    FragmentManager getSupportFragmentManager();
    Intent getIntent();

    void cleanText();

    void setTextHint(String placeString);

    /**
     * Returns an RxJava 1 Observable of String values that a caller subscribes to in order to
     * follow the comment text.
     */
    Observable<String> commentTextChanged();
}
