/*
 * Posts replies and toggles likes on the items of a list, changing each item's bean in place so
 * the view can redraw just that row by position. Both reply methods send replyJiWai through the
 * shared data model and keep a progress dialog up until the result arrives. On success they put a
 * locally built comment at the front of the item's comment list and call sendSuccess with the row
 * position. The like method flips the item's like flag and count before its request and puts the
 * earlier values back if the request fails. Each request is added to mCompositeSubscription and
 * delivered on the main thread through applyIOToMainThreadSchedulers.
 */
package com.welrivel.chengdueye.presenter;

import android.text.TextUtils;

import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.JiwaiItemView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;

import java.util.ArrayList;

public class JiwaiItemPresenter extends BasePresenter<JiwaiItemView> {
    /**
     * Data model taken from getInstance once per presenter; all three requests in this class go
     * through it.
     */
    private IChengDuYanDataModel chengDuYanDataModel = ChengDuYanDataModel.getInstance();

    @Override
    public void onCreatePresenter() {

    }

    /**
     * 回复某条评论
     */
    public void onReplyChildClick(final int position, final String content, final JiWaiAllData.ListBean.CommentBean commentBean, final JiWaiAllData.ListBean listBean) {
        UMengStatUtils.onEvent("shot_list_reply");
        getMvpView().showProgessDialog(true, "评论中");
        // Sends the post's pid and owner uid, the current user's uid, and the replied comment's
        // t_uid and t_cid, where onReplyClick passes "0" for both of those.
        mCompositeSubscription.add(
                chengDuYanDataModel.replyJiWai(listBean.pid
                        , listBean.uid
                        , AccountUtils.getUid()
                        , commentBean.t_uid
                        , commentBean.t_cid
                        , content
                        , "0")
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(
                                passportCustomData -> {
                                    getMvpView().showProgessDialog(false, "评论中");
                                    // The new comment is built locally from the sent text and the
                                    // logged-in user's data instead of reloading the item;
                                    // r_nickname and r_uid carry the author of the comment being
                                    // answered.
                                    JiWaiAllData.ListBean.CommentBean bean = new JiWaiAllData.ListBean.CommentBean();
                                    bean.t_message = content;
                                    bean.t_nickname = AccountUtils.getUserInfo().data.nickname;
                                    bean.t_uid = AccountUtils.getUid();
                                    bean.r_nickname = commentBean.t_nickname;
                                    bean.r_uid = commentBean.t_uid;
                                    // A null comment list is replaced by a new list holding only
                                    // the new comment; otherwise the comment goes in at index 0,
                                    // so [a, b] becomes [new, a, b] and the newest reply is listed
                                    // first.
                                    if (listBean.comment == null) {
                                        listBean.comment = new ArrayList<>();
                                        listBean.comment.add(bean);
                                    } else {
                                        listBean.comment.add(0, bean);
                                    }
                                    getMvpView().sendSuccess(position);
                                    LogUtils.d("成功");
                                },
                                throwable -> {
                                    getMvpView().showToast("发送失败");
                                    LogUtils.d(throwable.getMessage());
                                    // On failure the dialog is closed after the toast, and the
                                    // item's comment list is left as it was.
                                    getMvpView().showProgessDialog(false, "评论中");
                                }
                        )
        );
    }

    /**
     * 回复动态
     */
    public void onReplyClick(final int position, final String content, final JiWaiAllData.ListBean listBean) {
        UMengStatUtils.onEvent("shot_list_reply");
        getMvpView().showProgessDialog(true, "评论中");
        // Same request as onReplyChildClick except the two reply-target fields are "0", and the
        // local comment below has no r_nickname or r_uid.
        mCompositeSubscription.add(
                chengDuYanDataModel.replyJiWai(listBean.pid
                        , listBean.uid
                        , AccountUtils.getUid()
                        , "0"
                        , "0"
                        , content
                        , "0")
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(
                                passportCustomData -> {
                                    getMvpView().showProgessDialog(false, "评论中");
                                    JiWaiAllData.ListBean.CommentBean bean = new JiWaiAllData.ListBean.CommentBean();
                                    bean.t_message = content;
                                    bean.t_nickname = AccountUtils.getUserInfo().data.nickname;
                                    bean.t_uid = AccountUtils.getUid();
                                    if (listBean.comment == null) {
                                        listBean.comment = new ArrayList<>();
                                        listBean.comment.add(bean);
                                    } else {
                                        listBean.comment.add(0, bean);
                                    }
                                    getMvpView().sendSuccess(position);
                                    LogUtils.d("成功");
                                },
                                throwable -> {
                                    getMvpView().showToast("发送失败");
                                    LogUtils.d(throwable.getMessage());
                                    getMvpView().showProgessDialog(false, "评论中");
                                }
                        )
        );
    }

    /**
     * 点赞，先更新界面，失败时恢复原状态
     */
    public void like(final int position, final JiWaiAllData.ListBean listBean) {
        // The raw count is kept in old so the failure handler can put it back; a null or empty
        // count is counted as 0 for the change below.
        final String old = listBean.likes_count;
        int temp = 0;
        if (!TextUtils.isEmpty(listBean.likes_count)) {
            temp = Integer.parseInt(listBean.likes_count);
        }
        // A flag of "0" becomes "1" and the count goes up; any other value becomes "0" and the
        // count goes down, so flag "0" with count "5" gives flag "1" and count "6".
        if (listBean.uid_like.equals("0")) {
            listBean.uid_like = "1";
            temp++;
        } else {
            listBean.uid_like = "0";
            temp--;
        }
        listBean.likes_count = temp + "";
        // The row is redrawn before the request is sent, so the change shows at once.
        getMvpView().updateList(position);

        mCompositeSubscription.add(
                chengDuYanDataModel.jiwaiLike(listBean.pid, AccountUtils.getUid())
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(
                                passportCustomData -> {

                                },
                                throwable -> {
                                    getMvpView().showToast("点赞失败");
                                    // Flips the flag back by the same rule used above.
                                    if (listBean.uid_like.equals("0")) {
                                        listBean.uid_like = "1";
                                    } else {
                                        listBean.uid_like = "0";
                                    }
                                    // A null count is restored as "", so an item that started with
                                    // count null, liked to "1", reads "" after a failed request.
                                    if (old == null) {
                                        listBean.likes_count = "";
                                    } else {
                                        listBean.likes_count = old;
                                    }
                                    getMvpView().updateList(position);
                                }
                        )
        );
    }
}
