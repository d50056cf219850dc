/*
 * View contract for a content header with a comment list: it takes a first batch, more batches,
 * deletions by position, like updates and send results.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.os.Bundle;
import android.view.View;

import com.welrivel.chengdueye.bean.CommentContentInfo;
import com.welrivel.chengdueye.bean.CommentListData;
import com.welrivel.chengdueye.core.mvp.MvpView;

import java.util.List;

public interface CommentDetailsView extends MvpView {
    void isLastPage();

    void deleteItem(int position);

    /**
     * The header content and its first comments arrive together in a single call.
     */
    void showList(CommentContentInfo content,  List<CommentListData> comments);

    void showMore(List<CommentListData> commentList);

    Bundle getArguments();

    void showFaild();

    void updataHeader(boolean isLike);

    /**
     * sendSuccess carries a whole comment list rather than only the single new comment.
     */
    void sendSuccess(List<CommentListData> comments);

    void updateList();

    void showSnackbarWithAction(String message, String actionStr, View.OnClickListener listener);
    void showSnackBar(String message);

}
