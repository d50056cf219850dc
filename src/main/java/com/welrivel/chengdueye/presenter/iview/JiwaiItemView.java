/*
 * View contract for per-position list updates and send results, plus toast messages.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface JiwaiItemView extends MvpView {

    void updateList(int pisition);

    void sendSuccess(int pos);

    void showToast(String s);
}
