/*
 * Drives the detail screen for a single reported item. onCreatePresenter reads the item from the
 * view's arguments, shows it and seeds the like state. It must run first, because like, load, the
 * reply methods and onShareClick all read mListBean. The fields isLike, page and the item's local
 * comment list are shared by all the methods. Each change to them is followed by a
 * CommentLayoutEvent on RxBus carrying fragmentId and the current isLike, so the comment bar stays
 * in step with the screen.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.BrokeTheNewsData;
import com.welrivel.chengdueye.bean.CommentWithContentEditTextEvent;
import com.welrivel.chengdueye.bean.JiWaiContentInfo;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.CommentLayoutEvent;
import com.welrivel.chengdueye.event.EventContentDetailsLoadState;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.BrokeTheNewsContentView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;

import java.util.ArrayList;
import java.util.List;

public class BrokeTheNewsContentPresenter extends BasePresenter<BrokeTheNewsContentView> {
    /**
     * Whether the current user has liked the item. It is seeded from uid_like, can be raised by
     * the first content page's user_list, and is flipped optimistically by like().
     */
    private boolean isLike;
    private String fragmentId;
    /**
     * The item passed in through the arguments. If it is null, onCreatePresenter skips all setup,
     * and later calls that read it will fail.
     */
    private BrokeTheNewsData.BaoliaoBean.ListBean mListBean;
    private IChengDuYanDataModel chengDuYanDataModel;

    public BrokeTheNewsContentPresenter() {
         chengDuYanDataModel = ChengDuYanDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {
        RxBus.getDefault().post(new CommentWithContentEditTextEvent("回复楼主"));
        fragmentId = getMvpView().getArguments().getString("CommentDetailsFragment.keyid");
        mListBean = (BrokeTheNewsData.BaoliaoBean.ListBean) getMvpView().getArguments().getSerializable("CommentDetailsFragment.keytdata");

        if (mListBean != null) {
            LogUtils.d(mListBean.getPid());
            // A fresh empty list replaces the item's comment list, so it holds only replies sent
            // from this screen; both reply handlers append to it.
            List<JiWaiAllData.ListBean.CommentBean> jiwaiCommentBeanList=new ArrayList<>();
            mListBean.setJiwaiCommentBean(jiwaiCommentBeanList);
            getMvpView().showView(mListBean);
            // The literal "0" means not liked; any other string counts as liked.
            if(mListBean.getUid_like().equals("0"))
            {
                isLike=false;
            }else
            {
                isLike=true;
            }
            RxBus.getDefault().post(new EventContentDetailsLoadState(3));
            // Publishes the initial like state so the comment bar matches the item as soon as it
            // is shown.
            RxBus.getDefault().post(new CommentLayoutEvent(fragmentId, 0, isLike,false));
        }
    }


    //点赞
    public void like()
    {
        if(!isLike)
        {
            // Shows the liked state before the request finishes, also to loads answered meanwhile
            // (they re-post isLike); the error handler takes it back.
            isLike = true;
            RxBus.getDefault().post(new CommentLayoutEvent(fragmentId, 0, true,false));
            // The success handler does nothing: the optimistic state set above already stands.
            mCompositeSubscription.add(chengDuYanDataModel.jiwaiLike(mListBean.getPid(), AccountUtils.getUid()).compose(RxUtils.applyIOToMainThreadSchedulers()).subscribe(passportCustomData -> {
            },throwable -> {
                isLike = false;
                RxBus.getDefault().post(new CommentLayoutEvent(fragmentId, 0, false,false));
            })
            );
        }else
        {
            // A second tap sends no request and only shows a notice.
            getMvpView().showSnackbar("您已经点过赞了");
        }
    }


    /**
     * The next page number to request from jiwaiContent. It starts at 1 and advances only on a
     * successful response.
     */
    private int page = 1;

    public void load() {
        mCompositeSubscription.add(chengDuYanDataModel.jiwaiContent(mListBean.getPid(),page + "")
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(jiWaiContentInfo -> {
                    // Every response re-posts isLike, including a value set optimistically by
                    // like() while the request was in flight.
                    RxBus.getDefault().post(new CommentLayoutEvent(fragmentId, 0, isLike,false));
                    // Page 1 is always shown and always advances page, even when it is empty; only
                    // later pages can end the list.
                    if (page==1) {


                        //判断是否被当前用户点赞
                        if (AccountUtils.isLogin()) {
                            // The item counts as liked if any uid in user_list equals the current
                            // user's uid; the loop stops at the first match.
                            for (JiWaiContentInfo.UserListBean listBean : jiWaiContentInfo.user_list) {
                                if (listBean.uid.equals(AccountUtils.getUid())) {
                                    isLike = true;
                                    RxBus.getDefault().post(new CommentLayoutEvent(fragmentId, 0, true,false));

                                    break;
                                }
                            }
                        }

                        getMvpView().showMore(jiWaiContentInfo);
                        page = page + 1;
                        LogUtils.d("进入1");
                    } else
                    {
                        LogUtils.d("进入2");
                        // An empty later page leaves page unchanged. For example, with page at 3,
                        // an empty page 3 calls isLastPage, and the next load asks for page 3
                        // again.
                        if(jiWaiContentInfo.list == null||jiWaiContentInfo.list.size()==0)
                        {
                            getMvpView().isLastPage();
                        }else
                        {
                            page = page+1;
                            getMvpView().showMore(jiWaiContentInfo);
                        }
                    }

                }, throwable -> {
                    // A failure on the first page shows nothing; only later pages report
                    // showFaild.
                    if(page>1) {
                        getMvpView().showFaild();
                    }
                }));
    }


    /**
     * Replies to the item itself. The two "0" arguments sit where onReplyChilde passes the target
     * comment's t_uid and t_cid.
     */
    public void onReplyClick(String message) {
        // Nothing is sent when isNeedLogin returns true.
        if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {

            getMvpView().showProgessDialog(true, "评论中");
            mCompositeSubscription.add(chengDuYanDataModel.replyJiWai(mListBean.getPid(), mListBean.getUid(),
                    AccountUtils.getUid(), "0", "0", message,"0")
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(passportCustomData -> {
                                        getMvpView().showProgessDialog(false, "评论中");

                                        // The comment is built locally from the sent text and the
                                        // cached user info rather than reloaded, with "刚刚" as its
                                        // time; it is appended to the list installed in
                                        // onCreatePresenter.
                                        JiWaiAllData.ListBean.CommentBean commentBean=new JiWaiAllData.ListBean.CommentBean();
                                        commentBean.t_message=message;
                                        commentBean.t_nickname=AccountUtils.getUserInfo().data.nickname;
                                        commentBean.t_uid=AccountUtils.getUid();
                                        commentBean.t_add_time="刚刚";
                                        mListBean.getJiwaiCommentBean().add(commentBean);

                                        // Re-posting the layout event lets the comment bar pick up
                                        // the appended comment.
                                        RxBus.getDefault().post(new CommentLayoutEvent(fragmentId,  0,  isLike,false));


                                        getMvpView().sendSuccess();
                                        LogUtils.d("成功");
                                    },

                                    throwable -> {
                                        // On failure the local list is left unchanged and the
                                        // progress dialog is closed.
                                        getMvpView().showSnackbar("发送失败");
                                        LogUtils.d(throwable.getMessage());

                                        getMvpView().showProgessDialog(false, "评论中");
                                    }));
        }
    }

    /**
     * Replies to an existing comment. It sends that comment's t_uid and t_cid as the target.
     */
    public void onReplyChilde(String message,JiWaiAllData.ListBean.CommentBean commentBean)
    {
        if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
            UMengStatUtils.onEvent("shot_list_reply");

            getMvpView().showProgessDialog(true, "评论中");
            mCompositeSubscription.add(chengDuYanDataModel.replyJiWai(mListBean.getPid(), mListBean.getUid(),
                    AccountUtils.getUid(), commentBean.t_uid, commentBean.t_cid, message,"0")
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(passportCustomData -> {
                                getMvpView().showProgessDialog(false, "评论中");

                                JiWaiAllData.ListBean.CommentBean commentBean2=new JiWaiAllData.ListBean.CommentBean();
                                commentBean2.t_message=message;
                                commentBean2.t_nickname=AccountUtils.getUserInfo().data.nickname;
                                commentBean2.t_uid=AccountUtils.getUid();
                                // The replied-to author's nickname and uid are kept in the r_
                                // fields, unlike a top-level reply.
                                commentBean2.r_nickname=commentBean.t_nickname;
                                commentBean2.r_uid=commentBean.t_uid;
                                commentBean2.t_add_time="刚刚";
                                mListBean.getJiwaiCommentBean().add(commentBean2);
                                RxBus.getDefault().post(new CommentLayoutEvent(fragmentId,  0,  isLike,false));

                                getMvpView().sendSuccess();
                                LogUtils.d("成功");
                            },

                            throwable -> {
                                getMvpView().showSnackbar("发送失败");
                                LogUtils.d(throwable.getMessage());

                                getMvpView().showProgessDialog(false, "评论中");
                            }));
        }

    }


    public void onShareClick()
    {
        // The first image, if there is one, is used for the share thumbnail; otherwise it stays
        // null.
        String weixinImage=null;
        if (mListBean.getImages()!=null)
        {
            if(mListBean.getImages().size()>0)
            {
                weixinImage=mListBean.getImages().get(0);
            }
        }
        // The same share URL is passed in both link positions of the ShareBean.
        getMvpView().openShare(
                new ShareBean(
                        mListBean.getTitle(),
                        null,
                        ChengDuYanApi.getBrokeNewsShare(mListBean.getPid()),
                        weixinImage,
                        ChengDuYanApi.getBrokeNewsShare(mListBean.getPid())),
                false,
                null
        );
    }

}
