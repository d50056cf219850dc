/*
 * Presenter lifecycle: attachView binds a view, fetchData loads the first or a further page, and
 * detachView unbinds it.
 */
package com.welrivel.chengdueye.core.mvp;

public interface Presenter<V extends MvpView>{
    void fetchData(boolean isLoadMore);
    void attachView(V view);
    void detachView();
}
