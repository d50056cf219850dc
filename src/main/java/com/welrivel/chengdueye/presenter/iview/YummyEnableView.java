/*
 * Extends MvpView without adding any method of its own.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface YummyEnableView extends MvpView{
}
