package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

/**
 * The presenter pushes the rice count, the user's icon url and a tip count to show.
 */
public interface HomeView extends MvpView{
    void setSignNum(int riceNum);

    void showUserImage(String iconUrl);

    void showCrouton(int tipNum);

    void _signSuccess();
}
