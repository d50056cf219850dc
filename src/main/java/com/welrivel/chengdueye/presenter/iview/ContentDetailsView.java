/*
 * View contract for a detail screen that shows ContentDetailsData either as a content list with a
 * web URL or as a video list, and updates likes, comments, paging and scrolling.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.welrivel.chengdueye.bean.ContentDetailsData;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.utils.UMShare;

public interface ContentDetailsView extends MvpView {

    void showContentList(ContentDetailsData data, String webUrl);

    void showVideoList(ContentDetailsData data);

    void showSnackbarWithAction(String msg, String actionStr, View.OnClickListener listener);

    void showSnackbar(String msg);

    Bundle getArguments();

    void deleteList(int position);

    void contentIsLike(boolean isLike);

    void videoIsDislike(boolean isDislike);

    void openShare(ShareBean bean, @Nullable Boolean isDuliContent, @Nullable UMShare.ExtraBtnListener listener);

    void addNextPage(int size);

    void updateCommentList(int num, ContentDetailsData data);

    /**
     * Takes one comment entry of the nested ContentDetailsData type, not the whole data object.
     */
    void sendSuccess(ContentDetailsData.NewInfoBean.CommentBean.ListBean data);

    void scrollList(int position);
}
