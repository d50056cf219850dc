package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

/**
 * The presenter pushes the continuous count, the user's icon url and a mark id to show.
 */
public interface HomeView extends MvpView{
    void setSignNum(int continuous);

    void showUserImage(String iconUrl);

    void showCrouton(int markId);

    void _signSuccess();
}
