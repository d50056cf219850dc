/*
 * View contract for a like list: the first LikeListInfo, further ListBean batches, a last-page
 * signal, reload or loading toggles, and getIntent with Activity's signature.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.content.Intent;

import com.welrivel.chengdueye.bean.LikeListInfo;
import com.welrivel.chengdueye.core.mvp.MvpView;

import java.util.List;

public interface LikeListView extends MvpView {

    void isLastPage();

    void showList(LikeListInfo info);

    void showMore(List<LikeListInfo.CommentInfoBean.ListBean> likeList);
    void showFaild();

    void isShowReload(boolean isShow);

    void isShowLoad(boolean isShow);

    Intent getIntent();

}
