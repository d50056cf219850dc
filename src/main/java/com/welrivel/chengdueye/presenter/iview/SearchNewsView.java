/*
 * Extends MvpView with callbacks that fill hot-word and history string lists, and one that
 * receives a keyword with its list of NewInfo items.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.SearchNewsResult;
import com.welrivel.chengdueye.core.mvp.MvpView;

import java.util.List;

public interface SearchNewsView extends MvpView {
    void initHotWords(List<String> hotWords);

    void initHistory(List<String> historyWords);

    void setSearchResult(String keyword, List<SearchNewsResult.NewInfo> hotWords);
}
