/*
 * Extends MvpView with one callback that receives CalendarData.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.CalendarData;
import com.welrivel.chengdueye.core.mvp.MvpView;

public interface YummyStoreTodayView extends MvpView {
    void setData(CalendarData data);
}
