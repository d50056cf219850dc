/*
 * View contract for a tabbed screen: it switches tabs by id, toggles per-tab dots, the drawer and
 * the status icon color, and starts an Intent.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.content.Intent;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface MainView extends MvpView {
    void initUserUI();
    void switchTab(int id);
    void setDot(int tab, boolean isShow);
    void LogOut();
    void WhetherToOpenDrawer(boolean flag);

    void setStatusIconColor(boolean isWhite);

    void startActivity(Intent intent);
}
