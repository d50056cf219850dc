/*
 * Marker view contract that adds no methods beyond those of MvpView.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;

public interface ConversationActivityView extends MvpView {
}
