/*
 * Extends MvpView with callbacks that fill hot-word and history string lists, plus an
 * argument-free needFirstSearch signal.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

import java.util.List;

public interface SearchYummyStoreView extends MvpView {
    void initHotWords(List<String> hotWords);

    void needFirstSearch();

    void initHistory(List<String> historyWords);

}
