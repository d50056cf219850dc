/*
 * View contract fed CardListBean pages or a showNoData signal, and getArguments matches
 * Fragment.getArguments, so a Fragment implementer already satisfies it.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.os.Bundle;

import com.welrivel.chengdueye.bean.CardListBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface CardFragmentView extends MvpView {
    void setData(CardListBean data);
    void setNextPageData(CardListBean data);
    void showNoData();
    Bundle getArguments();
}
