/*
 * Drives a detail screen for one post: it reads the post passed in through the intent, loads its
 * content page by page from the data model, toggles a like, and sends replies. The like change is
 * shown at once and rolled back if the request fails. Replies are appended to the local post only
 * after the server accepts them. onCreatePresenter must run first, because load, like and both
 * reply paths read listBean. Each request delivers on the main thread and is held in
 * mCompositeSubscription, so callbacks can safely touch the view and the shared fields page,
 * listBean and mJiWaiContentInfo.
 */
package com.welrivel.chengdueye.presenter;

import android.text.TextUtils;

import com.welrivel.chengdueye.bean.JiWaiContentInfo;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.JiWaiDetailsView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;

import java.util.ArrayList;

public class JiWaiDetailsPresenter extends BasePresenter<JiWaiDetailsView> {
    /**
     * Intent extra key under which the caller stores the serializable ListBean for this screen.
     */
    public static String KEY_DATA = "JiWaiDetailsPresenter.keydata";
    private IChengDuYanDataModel chengDuYanDataModel = ChengDuYanDataModel.getInstance();
    private JiWaiAllData.ListBean listBean;
    /**
     * Next page to request, starting at 1; it only advances when a load returns usable data.
     */
    private int page = 1;
    /**
     * Latest content response; like() does nothing until a load has set it, and its user_list is
     * edited in place.
     */
    private JiWaiContentInfo mJiWaiContentInfo;

    @Override
    public void onCreatePresenter() {
        listBean = (JiWaiAllData.ListBean) getMvpView().getIntent().getSerializableExtra(KEY_DATA);
        if (listBean != null) {
            LogUtils.d(listBean.pid);
            // The comment list is emptied so that it later holds only replies sent from this
            // screen, which onfinished uses to decide whether to broadcast.
            listBean.comment.clear();
            getMvpView().showList(listBean);
        }
    }


    public void load() {
        // Trace: the first call sends "1", shows content and header, and page becomes 2. A second
        // call sends "2"; if the list comes back empty, isLastPage fires and page stays 2,
        // otherwise page becomes 3.
        mCompositeSubscription.add(chengDuYanDataModel.jiwaiContent(listBean.pid, "" + page).compose(RxUtils.applyIOToMainThreadSchedulers()).
                        subscribe(
                                jiWaiContentInfo -> {
                                    mJiWaiContentInfo = jiWaiContentInfo;
                                    if (page == 1) {
                                        getMvpView().showMore(jiWaiContentInfo);
                                        getMvpView().updateHeader(jiWaiContentInfo);
                                        page++;
                                        LogUtils.d("进入1");
                                    } else {
                                        LogUtils.d("进入2");
                                        // An empty or missing list does not advance page, so a
                                        // repeated call asks for the same page again.
                                        if (jiWaiContentInfo.list == null || jiWaiContentInfo.list.size() == 0) {
                                            getMvpView().isLastPage();
                                        } else {
                                            page++;
                                            getMvpView().showMore(jiWaiContentInfo);
                                        }

                                    }

                                }, throwable -> {
                                    // Errors on the first page are silent; only loads of later
                                    // pages report failure to the view.
                                    if (page > 1) {
                                        getMvpView().showFaild();
                                    }
                                }));
    }

    public void like() {
        if (mJiWaiContentInfo == null) {
            return;
        }
        UMengStatUtils.onEvent("shot_list_praise");
        // The original count string is kept so the failure handler can restore it exactly,
        // including null.
        String like = listBean.likes_count;
        int likeint = 0;
        // A null or empty count is treated as 0 before toggling.
        if (!TextUtils.isEmpty(listBean.likes_count))
            likeint = Integer.parseInt(listBean.likes_count);


        // "0" means the current user has not liked the post. Liking puts the user's nickname at
        // the head of user_list, so a count of "5" becomes "6".
        if (listBean.uid_like.equals("0")) {
            listBean.uid_like = "1";
            likeint++;
            JiWaiContentInfo.UserListBean userListBean = new JiWaiContentInfo.UserListBean();
            userListBean.nickname = AccountUtils.getUserInfo().data.nickname;
            mJiWaiContentInfo.user_list.add(0, userListBean);
        } else {
            // Only the first entry matching the current nickname is removed.
            for (int i = 0; i < mJiWaiContentInfo.user_list.size(); i++) {
                if (mJiWaiContentInfo.user_list.get(i).nickname.equals(AccountUtils.getUserInfo().data.nickname)) {
                    mJiWaiContentInfo.user_list.remove(i);
                    break;
                }
            }
            listBean.uid_like = "0";
            likeint--;
        }
        // Local state and the view change before the request is sent, so the tap shows at once.
        listBean.likes_count = "" + likeint;
        getMvpView().updateLike("" + likeint);


        getMvpView().updateHeader(mJiWaiContentInfo);
        mCompositeSubscription.add(chengDuYanDataModel.jiwaiLike(listBean.pid, AccountUtils.getUid()).compose(RxUtils.applyIOToMainThreadSchedulers()).
                subscribe(passportCustomData -> {
                        },
                        throwable -> {
                            // Rollback reads uid_like after the optimistic flip. If it is now "0"
                            // (the tap was an unlike), the like and the nickname entry are
                            // restored; otherwise the entry is removed and uid_like is set back to
                            // "0".
                            getMvpView().showSnackbar("点赞失败");
                            if (listBean.uid_like.equals("0")) {
                                listBean.uid_like = "1";
                                JiWaiContentInfo.UserListBean userListBean = new JiWaiContentInfo.UserListBean();
                                userListBean.nickname = AccountUtils.getUserInfo().data.nickname;
                                mJiWaiContentInfo.user_list.add(0, userListBean);
                            } else {
                                for (int i = 0; i < mJiWaiContentInfo.user_list.size(); i++) {
                                    if (mJiWaiContentInfo.user_list.get(i).nickname.equals(AccountUtils.getUserInfo().data.nickname)) {
                                        mJiWaiContentInfo.user_list.remove(i);
                                        break;
                                    }
                                }
                                listBean.uid_like = "0";
                            }

                            // A null original count is stored as an empty string, which the next
                            // like() reads as 0.
                            if(like==null){
                                listBean.likes_count="";
                            }else {
                                listBean.likes_count = like;
                            }
                            getMvpView().updateHeader(mJiWaiContentInfo);
                            // The view receives the original string, which may be null.
                            getMvpView().updateLike(like);
                        }));

    }

    /**
     * Replies to an existing comment, taking the target uid and cid from that comment; the local
     * copy names the replied-to user in its r_ fields.
     */
    public void onReplyChildClick(String t_message, JiWaiAllData.ListBean.CommentBean commentBean) {
        UMengStatUtils.onEvent("shot_list_reply");
        getMvpView().showProgessDialog(true, "评论中");
        mCompositeSubscription.add(chengDuYanDataModel.replyJiWai(listBean.pid, listBean.uid, AccountUtils.getUid(), commentBean.t_uid, commentBean.t_cid, t_message, "0").compose(RxUtils.applyIOToMainThreadSchedulers()).
                subscribe(passportCustomData -> {
                    getMvpView().showProgessDialog(false, "评论中");
                    JiWaiAllData.ListBean.CommentBean commentBean1 = new JiWaiAllData.ListBean.CommentBean();
                    commentBean1.t_message = t_message;
                    commentBean1.t_nickname = AccountUtils.getUserInfo().data.nickname;
                    commentBean1.t_uid = AccountUtils.getUid();
                    commentBean1.r_nickname = commentBean.t_nickname;
                    commentBean1.r_uid = commentBean.t_uid;
                    // Display text shown until the real time arrives from a later load.
                    commentBean1.t_add_time = "刚刚";
                    // The list is created on demand if it is null, so the new reply is never
                    // dropped.
                    if (listBean.comment == null) {
                        listBean.comment = new ArrayList<>();
                        listBean.comment.add(commentBean1);
                    } else {
                        listBean.comment.add(commentBean1);
                    }
                    getMvpView().sendSuccess();
                    LogUtils.d("成功");
                }, throwable -> {
                    getMvpView().showSnackbar("发送失败");
                    LogUtils.d(throwable.getMessage());
                    getMvpView().showProgessDialog(false, "评论中");
                }));
    }

    /**
     * A top-level reply sends "0" as both target uid and cid, and its local copy has no r_ fields.
     */
    public void onReplyClick(String t_message) {
        UMengStatUtils.onEvent("shot_list_reply");
        getMvpView().showProgessDialog(true, "评论中");
        mCompositeSubscription.add(chengDuYanDataModel.replyJiWai(listBean.pid, listBean.uid, AccountUtils.getUid(), "0", "0", t_message, "0").compose(RxUtils.applyIOToMainThreadSchedulers()).
                subscribe(passportCustomData -> {
                    getMvpView().showProgessDialog(false, "评论中");
                    JiWaiAllData.ListBean.CommentBean commentBean1 = new JiWaiAllData.ListBean.CommentBean();
                    commentBean1.t_message = t_message;
                    commentBean1.t_nickname = AccountUtils.getUserInfo().data.nickname;
                    commentBean1.t_uid = AccountUtils.getUid();
                    commentBean1.t_add_time = "刚刚";
                    if (listBean.comment == null) {
                        listBean.comment = new ArrayList<>();
                        listBean.comment.add(commentBean1);
                    } else {
                        listBean.comment.add(commentBean1);
                    }
                    getMvpView().sendSuccess();
                    LogUtils.d("成功");
                }, throwable -> {
                    getMvpView().showSnackbar("发送失败");
                    LogUtils.d(throwable.getMessage());
                    getMvpView().showProgessDialog(false, "评论中");
                }));
    }

    /**
     * Posts the post on RxBus only when at least one reply was added here, because the list was
     * cleared at creation; a null listBean or comment list skips the post.
     */
    public void onfinished() {
        if (listBean != null && listBean.comment != null && listBean.comment.size() != 0) {
            RxBus.getDefault().post(listBean);
        }
    }
}
