/*
 * Presenter for TestView whose onCreatePresenter does nothing, adding no behaviour to
 * BasePresenter.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.presenter.iview.TestView;

public class TestPresenter extends BasePresenter<TestView>{
    @Override
    public void onCreatePresenter() {
    }
}
