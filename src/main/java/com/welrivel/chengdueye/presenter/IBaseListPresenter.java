/*
 * Contract for list presenters with pull-to-refresh and load-more entry points.
 */
package com.welrivel.chengdueye.presenter;

public interface IBaseListPresenter {

    /**
     * 下拉刷新
     */
    void onRefersh();

    /**
     * 加载更多
     */
    void onLoadMore();

}
