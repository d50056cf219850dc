/*
 * View contract that shows one nested BaoliaoBean.ListBean item, opens sharing for a ShareBean,
 * and receives further JiWaiContentInfo pages and result signals.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrivel.chengdueye.bean.BrokeTheNewsData;
import com.welrivel.chengdueye.bean.JiWaiContentInfo;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.utils.UMShare;

public interface BrokeTheNewsContentView extends MvpView {
    void showView(BrokeTheNewsData.BaoliaoBean.ListBean data);

    void openShare(ShareBean bean, @Nullable Boolean isVertical, @Nullable UMShare.ExtraBtnListener listener);

    void showSnackbar(String msg);

    Bundle getArguments();

    void showMore(JiWaiContentInfo info);

    void isLastPage();

    void showFaild();
    void sendSuccess();
}
