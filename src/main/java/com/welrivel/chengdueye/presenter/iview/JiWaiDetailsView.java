/*
 * View contract for a detail screen that shows one JiWaiAllData.ListBean, appends JiWaiContentInfo
 * pages, and updates its header and like count.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.content.Intent;

import com.welrivel.chengdueye.bean.JiWaiContentInfo;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;

public interface JiWaiDetailsView extends MvpView {
    void isLastPage();

    void sendSuccess();

    void showList(JiWaiAllData.ListBean data);

    void showMore(JiWaiContentInfo info);

    void showSnackbar(String msg);

    void showFaild();

    /**
     * The like count arrives as a String, not as a number.
     */
    void updateLike(String likeCount);

    void updateHeader(JiWaiContentInfo info);

    Intent getIntent();

}
