/*
 * View contract with two setters, one for a time text string and one for an enable flag.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface BindTelView extends MvpView {
    void setTimeText(String text);

    void setCodeTextEnable(boolean isEnable);
}
