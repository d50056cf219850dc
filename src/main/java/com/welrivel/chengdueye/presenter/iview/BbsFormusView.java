/*
 * View contract fed a BbsFormusBean or a no-data signal, with getArguments matching the signature
 * of Fragment.getArguments.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.os.Bundle;

import com.welrivel.chengdueye.bean.BbsFormusBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface BbsFormusView extends MvpView {
    void setData(BbsFormusBean data);
    void setNoData();
    Bundle getArguments();
}
