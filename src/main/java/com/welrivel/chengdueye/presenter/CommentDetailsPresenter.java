/*
 * Drives a screen that shows one comment and its replies. onCreatePresenter reads ids from the
 * view's arguments and calls load, which fills the shared mCommentListDatas with hot replies
 * followed by regular ones; loadNext fetches further pages. The remaining methods post a reply,
 * like a reply or the header comment, delete a reply, or open the like list. Every request goes
 * through the model singleton, runs on an IO thread, reports back on the main thread and is added
 * to mCompositeSubscription. onCreatePresenter must run first, since it creates the list and reads
 * the ids that later requests send; mCommentContentInfo is set only when load succeeds.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.welrivel.chengdueye.bean.CommentContentInfo;
import com.welrivel.chengdueye.bean.CommentListData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.CommentLayoutEvent;
import com.welrivel.chengdueye.event.EventCommentItemChanged;
import com.welrivel.chengdueye.event.EventContentDetailsLoadState;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.CommentDetailsView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.ActivityLikeList;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailsPresenter extends BasePresenter<CommentDetailsView> {
    private INewChengDuYanModel mNewChengDuYanModel;
    private String nid;
    private String ncid;
    private String uid;
    private String fragmentId;
    /**
     * Next page number to request. It starts at 1; load advances it on success, and loadNext
     * advances it only when a page returns items, so an empty or failed page is asked for again on
     * the next call.
     */
    private int page = 1;
    /**
     * Count last written by onLikeClick; it is shared across all reply likes, not kept per reply.
     */
    private int likeCount;

    private CommentContentInfo mCommentContentInfo;

    /**
     * Rows the view renders. The like and delete handlers index it with position-1, so adapter
     * position 1 maps to index 0.
     */
    private List<CommentListData> mCommentListDatas;

    /**
     * Only the model is set up here; the view and its arguments are first used in
     * onCreatePresenter.
     */
    public CommentDetailsPresenter(){
        mNewChengDuYanModel = NewChengDuYanDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {
        mCommentListDatas = new ArrayList<>();
        // nid and ncid go with every request; uid is the header comment's author, used to block
        // liking one's own comment; fragmentId tags the layout event posted after a reply is sent.
        nid = getMvpView().getArguments().getString("CommentDetailsFragment.keynid");
        ncid = getMvpView().getArguments().getString("CommentDetailsFragment.keytncid");
        uid = getMvpView().getArguments().getString("CommentDetailsFragment.keytuid");
        fragmentId = getMvpView().getArguments().getString("CommentDetailsFragment.keyid");
        load();
    }

    public void load(){
        mCompositeSubscription.add(
                mNewChengDuYanModel.commentDetails(ncid,nid,page+"")
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(commentContentInfo -> {
                                    mCommentContentInfo = commentContentInfo;
                                    // Hot replies are appended first, each flagged isHot, and only
                                    // the first of each group gets isFirst. For example, 2 hot and
                                    // 3 regular replies give H1(first, hot), H2(hot), R1(first),
                                    // R2, R3.
                                    for (int i = 0; i < commentContentInfo.commentInfo.hotComment.size(); i++) {
                                        if(i == 0){
                                            commentContentInfo.commentInfo.hotComment.get(i).isFirst = true;
                                        }
                                        commentContentInfo.commentInfo.hotComment.get(i).isHot = true;
                                        mCommentListDatas.add(commentContentInfo.commentInfo.hotComment.get(i));
                                    }
                                    for (int i = 0; i < commentContentInfo.commentInfo.commentList.list.size(); i++) {
                                        CommentListData commentListData = commentContentInfo.commentInfo.commentList.list.get(i);
                                        if(i == 0){
                                            commentListData.isFirst = true;
                                        }
                                        commentListData.isHot = false;
                                        mCommentListDatas.add(commentListData);
                                    }
                                    // The list is appended to, never cleared, so calling load
                                    // again adds the page's rows a second time.
                                    getMvpView().showList(commentContentInfo,mCommentListDatas);
                                    // Other subscribers learn the load state through the bus: 3
                                    // after success, 2 on failure.
                                    RxBus.getDefault().post(new EventContentDetailsLoadState(3));
                                    // Incremented after the first page is shown, so the first
                                    // loadNext requests page 2.
                                    page++;
                                },
                                throwable -> RxBus.getDefault().post(new EventContentDetailsLoadState(2)))
        );
    }

    public void loadNext(){
        mCompositeSubscription.add(
                mNewChengDuYanModel.commentDetails(ncid,nid,page+"")
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(commentContentInfo -> {
                                    // A null or empty list marks the end, and page stays
                                    // unchanged. Items that do arrive go straight to showMore and
                                    // are not appended to mCommentListDatas here.
                                    if(commentContentInfo.commentInfo.commentList.list == null || commentContentInfo.commentInfo.commentList.list.size() == 0){
                                        getMvpView().isLastPage();
                                        return;
                                    }
                                    page++;
                                    getMvpView().showMore(commentContentInfo.commentInfo.commentList.list);
                                },
                                throwable -> getMvpView().showFaild())
        );
    }

    public void sendComment(String content){
        // The reply is sent only when isNeedLogin returns false.
        if(!AccountUtils.isNeedLogin(getMvpView().getContext(), true)){
            UMengStatUtils.onEvent("home_detail_list_reply");
            getMvpView().showProgessDialog(true,"评论中");
            mCompositeSubscription.add(
                    mNewChengDuYanModel.sendCommentWithContent(nid,ncid,content)
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(commentInfo -> {
                                        if(commentInfo.data != null){
                                            // Builds a row from the response. ncid and like_num
                                            // are turned into strings, and uid comes from the
                                            // stored account rather than the response.
                                            CommentListData commentListData = new CommentListData();
                                            commentListData.commentLikeCount = commentInfo.data.commentLikeCount;
                                            commentListData.commentIsLike = commentInfo.data.commentIsLike;
                                            commentListData.ncid = commentInfo.data.ncid + "";
                                            commentListData.add_time = commentInfo.data.add_time;
                                            commentListData.avatar = commentInfo.data.avatar;
                                            commentListData.content = commentInfo.data.content;
                                            commentListData.isDel = commentInfo.data.isDel;
                                            commentListData.like_id = commentInfo.data.like_id;
                                            commentListData.like_num = commentInfo.data.like_num + "";
                                            commentListData.nickname = commentInfo.data.nickname;
                                            commentListData.uid = AccountUtils.getUserInfo().data.uid;
                                            commentListData.isHot = false;
                                            commentListData.isFirst = true;
                                            // The new reply becomes the first regular row: any
                                            // regular row flagged isFirst loses the flag, while
                                            // hot rows keep theirs. It is then inserted at index
                                            // 0, ahead of the hot rows. For example, H1(first,
                                            // hot), R1(first) becomes N(first), H1(first, hot),
                                            // R1.
                                            for (int i = 0;i<mCommentListDatas.size();i++){
                                                if(mCommentListDatas.get(i).isFirst && !mCommentListDatas.get(i).isHot){
                                                    mCommentListDatas.get(i).isFirst = false;
                                                }
                                            }
                                            mCommentListDatas.add(0,commentListData);
                                            getMvpView().sendSuccess(mCommentListDatas);
                                            getMvpView().showProgessDialog(false,null);
                                            // The count sent is the full list size, hot rows
                                            // included, together with the header's like count.
                                            RxBus.getDefault().post(new EventCommentItemChanged(ncid,mCommentContentInfo.commentInfo.likeCount,mCommentListDatas.size()));
                                            RxBus.getDefault().post(new CommentLayoutEvent(fragmentId,0,false,false));
                                        } else {
                                            getMvpView().showProgessDialog(false,null);
                                            getMvpView().showSnackBar("发送评论失败");
                                        }
                                    },
                                    throwable -> {
                                        getMvpView().showProgessDialog(false,null);
                                        // Retry calls sendComment again with the same text, so the
                                        // login check and progress dialog are repeated.
                                        getMvpView().showSnackbarWithAction("发送评论失败", "重试", view -> sendComment(content));
                                    })
            );
        }
    }

    public void onLikeClick(int position,CommentListData commentListData){
        // The self-like check applies only when the reply has a non-empty uid and the account has
        // a token.
        if(commentListData.uid != null && !commentListData.uid.equals("") && AccountUtils.getUserInfo().token != null && commentListData.uid.equals(AccountUtils.getUserInfo().data.uid)){
            getMvpView().showSnackBar("不能赞自己哦");
            return;
        }
        if(commentListData.commentIsLike == 1){
            getMvpView().showSnackBar("已经点过赞了哦");
            return;
        }
        if(!AccountUtils.isNeedLogin(getMvpView().getContext(), true)){
            // The row is marked liked before the request, so a second tap hits the already-liked
            // check while the request is still running.
            mCommentListDatas.get(position-1).commentIsLike = 1;
            // The liked count is also kept in a local so the error handler undoes this comment's
            // value. For example, like_num "4" is shown as "5" and rolled back to "4". If like_num
            // is empty, the count starts from 0 and is shown as "1".
            likeCount = 0;
            if(!TextUtils.isEmpty(commentListData.like_num)){
                likeCount = Integer.parseInt(commentListData.like_num);
            }
            likeCount ++;
            final int likedCount = likeCount;
            // The view is updated at once; the error handler below reverts both fields and
            // refreshes the list again.
            mCommentListDatas.get(position-1).like_num = likeCount + "";
            getMvpView().updateList();
            mCompositeSubscription.add(
                    mNewChengDuYanModel.commentLike(nid,commentListData.ncid)
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(passportCustomData -> {
                                        getMvpView().showSnackBar("点赞成功");
                                    },
                                    throwable -> {
                                        mCommentListDatas.get(position-1).commentIsLike = 0;
                                        likeCount = likedCount - 1;
                                        mCommentListDatas.get(position-1).like_num = likeCount + "";
                                        getMvpView().updateList();
                                    })
            );
        }
    }

    public void onDeleteClick(int position,CommentListData commentListData){
        if(!AccountUtils.isNeedLogin(getMvpView().getContext(),true)){
            getMvpView().showProgessDialog(true,"删除中.....");
            mCompositeSubscription.add(
                    mNewChengDuYanModel.deleteComment(commentListData.ncid)
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(passportCustomData -> {
                                        // The row is removed from the list before the view is
                                        // told, so the size posted next already excludes it. The
                                        // view gets the adapter position, the list gets
                                        // position-1.
                                        mCommentListDatas.remove(position-1);
                                        getMvpView().deleteItem(position);
                                        RxBus.getDefault().post(new EventCommentItemChanged(ncid,mCommentContentInfo.commentInfo.likeCount,mCommentListDatas.size()));
                                        getMvpView().showProgessDialog(false,null);
                                    },
                                    throwable -> {
                                        getMvpView().showSnackBar("删除失败");
                                        getMvpView().showProgessDialog(false,null);
                                    })
            );
        }
    }

    public void headerLikeClick(){
        // Same guard as onLikeClick, but it compares the author uid read from the arguments.
        if(uid != null && !uid.equals("") && AccountUtils.getUserInfo().token != null && uid.equals(AccountUtils.getUserInfo().data.uid)){
            getMvpView().showSnackBar("不能赞自己哦");
            return;
        }
        // Reads mCommentContentInfo, which exists only after load has succeeded.
        if(mCommentContentInfo.commentInfo.isLike == 1){
            getMvpView().showSnackBar("已经点过赞了哦");
            return;
        }
        if(!AccountUtils.isNeedLogin(getMvpView().getContext(), true)){
            mCommentContentInfo.commentInfo.isLike = 1;
            // Optimistic update: a likeCount of 7 shows as 8, and the error handler returns it to
            // 7 and clears isLike. The count event is posted only on success, carrying the raised
            // value.
            mCommentContentInfo.commentInfo.likeCount++;
            getMvpView().updataHeader(true);
            mCompositeSubscription.add(
                    mNewChengDuYanModel.commentLike(nid,ncid)
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(passportCustomData -> {
                                getMvpView().showSnackBar("点赞成功");
                                RxBus.getDefault().post(new EventCommentItemChanged(ncid,mCommentContentInfo.commentInfo.likeCount,mCommentListDatas.size()));
                            },
                                    throwable -> {
                                        mCommentContentInfo.commentInfo.isLike = 0;
                                        mCommentContentInfo.commentInfo.likeCount--;
                                        getMvpView().updataHeader(true);
                                    })
            );
        }
    }

    public void likeLayoutClick(){
        // The like list screen receives the header comment's ncid under LikeListPresenter.KEYNCID.
        Intent intent = new Intent(getMvpView().getContext(), ActivityLikeList.class);
        intent.putExtra(LikeListPresenter.KEYNCID,ncid);
        getMvpView().startActivity(intent);
    }
}
