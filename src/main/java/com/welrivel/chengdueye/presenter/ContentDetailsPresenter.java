/*
 * Drives a content-details screen that shows either a normal article or a video along with its
 * comment list. onCreatePresenter reads the item id, the screen id and the type from the view's
 * arguments, then loads the first page and listens for comment changes made on other screens. The
 * loaded ContentDetailsData is the shared state. Later pages append to its comment list, likes and
 * deletes edit its rows, and a list position maps to a row by subtracting headCount. The comment
 * total and the like and dislike state go out as CommentLayoutEvent on RxBus, keyed by fragmentId.
 * Load success or failure goes out as EventContentDetailsLoadState, and every request is added to
 * mCompositeSubscription.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.welrivel.chengdueye.bean.ContentDetailsData;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.CommentLayoutEvent;
import com.welrivel.chengdueye.event.EventCommentItemChanged;
import com.welrivel.chengdueye.event.EventContentDetailsLoadState;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.ContentDetailsView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.PhoneInformationUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.CommentWithContentActivity;

import rx.Observable;
import rx.Subscription;

public class ContentDetailsPresenter extends BasePresenter<ContentDetailsView> {
    private String nid;//资讯id
    private String fragmentId;
    /**
     * Only the two constants below are recognised; any other value, including the -1 default read
     * in onCreatePresenter, leaves headCount at 0 and makes load and loadNext request nothing.
     */
    private int fragmentType;//判断该fragment是视频还是正常的资讯
    public final static int FRAGMENT_VIDEO_CONTENT = 0;
    public final static int FRAGMENT_NORMAL_CONTENT = 1;
    /**
     * A comment at index i in the list sits at adapter position headCount + i, so with the two
     * headers of a normal article the first comment is at position 2.
     */
    public int headCount;//listview头部个数，计算position


    /**
     * Set only by a successful load; until then it is null, and the event handler,
     * onItemLikeClick, onDeleteClick, loadNext, onListItemClick and onShareClick all dereference
     * it.
     */
    private ContentDetailsData mContentDetailsData;

    private INewChengDuYanModel mNewChengDuYanModel;


    /**
     * Mirror the server's 1-valued flags after load and are overwritten only when a like or
     * dislike request succeeds, so a failed request leaves the last confirmed state.
     */
    boolean isLike;
    boolean isDislike;

    public ContentDetailsPresenter() {
        mNewChengDuYanModel = NewChengDuYanDataModel.getInstance();
    }

    /**
     * load and loadNext both request the current page and increment it only on success with data,
     * so a failed or empty page is requested again next time.
     */
    private int page = 1;//页数

    private int likeCount;
    /**
     * Shared by load and loadNext, each of which reassigns it before subscribing.
     */
    Observable<ContentDetailsData> observable;
    /**
     * Comment total shown by the comment layout; parsed from the server, raised by sendComment and
     * lowered by onDeleteClick so the layout stays in step without reloading.
     */
    int count = 0;

    @Override
    public void onCreatePresenter() {
        // These argument keys must match the ones the hosting fragment stores, or nid and
        // fragmentId stay null and the type falls back to -1.
        nid = getMvpView().getArguments().getString("ContentDetailsFragment.keytnid");
        fragmentId = getMvpView().getArguments().getString("ContentDetailsFragment.keyid");
        fragmentType = getMvpView().getArguments().getInt("ContentDetailsFragment.keytype", -1);

        // headCount must be set before load runs, because every position calculation that follows
        // subtracts it.
        if (fragmentType == FRAGMENT_NORMAL_CONTENT) {
            headCount = 2;
        } else if (fragmentType == FRAGMENT_VIDEO_CONTENT) {
            headCount = 1;
        }

        LogUtils.d("id" + fragmentId);

        load();

        // When a comment changes on another screen, copy its counts into the matching row; only a
        // like changes the like count, so only then is the row marked liked. Row i is redrawn at
        // adapter position headCount + i.
        mCompositeSubscription.add(
                RxBus.getDefault().toObserverable(EventCommentItemChanged.class)
                        .subscribe(
                                chengDuYanCommentOnClickEvent -> {
                                    for (int i = 0; i < mContentDetailsData.newInfo.comment.list.size(); i++) {
                                        if (mContentDetailsData.newInfo.comment.list.get(i).ncid.equals
                                                (chengDuYanCommentOnClickEvent.getNcid())) {
                                            // The counts are compared as strings: with the event
                                            // carrying 5 likes and the row holding "4", the row is
                                            // marked liked; if they are equal, commentIsLike is
                                            // left as it was.
                                            if (!("" + chengDuYanCommentOnClickEvent.getLikeCount()).equals(mContentDetailsData.newInfo.comment.list.get(i).like_num))
                                                mContentDetailsData.newInfo.comment.list.get(i).commentIsLike = 1;
                                            mContentDetailsData.newInfo.comment.
                                                    list.get(i).like_num = "" + chengDuYanCommentOnClickEvent.getLikeCount();
                                            mContentDetailsData.newInfo.comment.list.get(i).replyCount = "" + chengDuYanCommentOnClickEvent.getReplysCount();
                                            getMvpView().updateCommentList(headCount + i, mContentDetailsData);
                                        }
                                    }
                                }
                        )
        );
    }

    public void load() {
        // The endpoint is chosen by fragmentType; both take the same page and nid.
        if (fragmentType == FRAGMENT_NORMAL_CONTENT)
            observable = mNewChengDuYanModel.getHomeContentDetails(page, nid);
        else if (fragmentType == FRAGMENT_VIDEO_CONTENT) {
            observable = mNewChengDuYanModel.getHomeVideoDetails(page, nid);
        } else
            observable = null;

        if (observable != null) {
            mCompositeSubscription.add(
                    observable.compose(RxUtils.applyIOToMainThreadSchedulers()).subscribe(

                            contentDetailsData -> {
                                // Replaces the whole data object, so rows edited earlier are
                                // dropped in favour of the server copy.
                                mContentDetailsData = contentDetailsData;

                                if (contentDetailsData.newInfo.isLike == 1) {
                                    isLike = true;
                                } else
                                    isLike = false;

                                if (contentDetailsData.newInfo.isDislike == 1) {
                                    isDislike = true;
                                } else
                                    isDislike = false;

                                // An empty count string keeps the previous value of count, which
                                // is 0 on the first load.
                                if (!TextUtils.isEmpty(contentDetailsData.newInfo.comment.count)) {
                                    count = Integer.parseInt(contentDetailsData.newInfo.comment.count);
                                }
                                // Posted before the view is filled so the comment layout for this
                                // fragmentId shows the total and the like state as soon as data
                                // arrives.
                                RxBus.getDefault().post(new CommentLayoutEvent(fragmentId, count, isLike, isDislike));
                                if (fragmentType == FRAGMENT_NORMAL_CONTENT) {
                                    // The article body is shown from a web page whose query
                                    // carries the item id, the platform and phone details from
                                    // PhoneInformationUtils.
                                    String webUrl = "https://news-app.example/web/details?nid=" + nid +
                                            "&systemType=android&phoneName=" + PhoneInformationUtils.getPhoneName() +
                                            "&phoneCode=" + PhoneInformationUtils.getphoneCodeWithMD5();
                                    getMvpView().showContentList(contentDetailsData, webUrl);
                                }
                                if (fragmentType == FRAGMENT_VIDEO_CONTENT) {
                                    // A video reports state 3 at once, while a normal article
                                    // reports it only when onWebViewLoadFinished is first called.
                                    RxBus.getDefault().post(new EventContentDetailsLoadState(3));
                                    getMvpView().showVideoList(contentDetailsData);
                                }
                                page++;
                            }
                            , throwable -> {
                                // State 2 is posted on any load failure; the error message is only
                                // logged.
                                RxBus.getDefault().post(new EventContentDetailsLoadState(2));
                                String msg = throwable.getMessage();
                                LogUtils.d(msg);
                            }
                    )
            );
        }
    }

    public void onWebViewLoadFinished() {
        // isFirst ensures state 3 is posted only once, however many times the web view reports a
        // finished load.
        if (isFirst) {
            RxBus.getDefault().post(new EventContentDetailsLoadState(3));
            isFirst = false;
        }

    }

    private boolean isFirst = true;
    private Subscription nextPageSubscription;

    /**
     * The parameter content is the comment text.
     * The retry action resends the same text.
     */
    public void sendComment(String content) {
        // Proceeds only when isNeedLogin returns false; otherwise nothing is sent and no dialog is
        // shown.
        if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
            UMengStatUtils.onEvent("home_detail_comment_submit");
            getMvpView().showProgessDialog(true, "评论中");

            mCompositeSubscription.add(
                    mNewChengDuYanModel.sendCommentWithContent(nid, "", content).
                            compose(RxUtils.applyIOToMainThreadSchedulers()).
                            subscribe(commentInfo -> {
                                        if (commentInfo.data != null) {
                                            // The response is copied into a list row, with numeric
                                            // ids and counts turned into strings through "" + so
                                            // the row matches rows from load.
                                            ContentDetailsData.NewInfoBean.CommentBean.ListBean item =
                                                    new ContentDetailsData.NewInfoBean.CommentBean.ListBean();

                                            item.commentLikeCount = commentInfo.data.commentLikeCount;
                                            item.commentIsLike = commentInfo.data.commentIsLike;

                                            item.ncid = "" + commentInfo.data.ncid;
                                            item.add_time = commentInfo.data.add_time;
                                            item.avatar = commentInfo.data.avatar;
                                            item.content = commentInfo.data.content;
                                            item.isDel = commentInfo.data.isDel;
                                            item.replyList = commentInfo.data.replyList;
                                            item.like_id = commentInfo.data.like_id;
                                            item.like_num = "" + commentInfo.data.like_num;
                                            item.nickname = commentInfo.data.nickname;
                                            item.replyCount = "" + commentInfo.data.replyCount;
                                            // The uid comes from the signed-in account, so
                                            // onItemLikeClick later recognises this row as the
                                            // user's own comment.
                                            item.uid = AccountUtils.getUserInfo().data.uid;
                                            getMvpView().sendSuccess(item);
                                            getMvpView().showProgessDialog(false, null);
                                            // The pre-increment stores the new total in count and
                                            // sends it, e.g. 7 becomes 8.
                                            RxBus.getDefault().post(new CommentLayoutEvent(fragmentId, ++count, isLike, isDislike));

                                        } else {
                                            getMvpView().showProgessDialog(false, null);
                                        }
                                    }
                                    , throwable -> {

                                        getMvpView().showProgessDialog(false, null);
                                        // The retry action calls sendComment again with the same
                                        // text, so the login check, the dialog and the request all
                                        // run anew.
                                        getMvpView().showSnackbarWithAction("发送评论失败", "重试", v -> sendComment(content));

                                    }));

        }

    }


    public void OnCommentClick() {
        UMengStatUtils.onEvent("home_detail_comment");
        // The scroll target is position 1 when there are no comments and position 2 otherwise.
        int position = 1;
        if (count == 0) {
            position = 1;
        } else {
            position = 2;
        }
        getMvpView().scrollList(position);
    }

    /**
     * like is "1" for like and "2" for dislike, tested by its last character. The requested state
     * is posted at once and, for a like, shown on the view; success stores it in isLike and
     * isDislike, while failure reposts the stored fields and resets the view.
     */
    private void likeOrdisLikeClick(String like) {
        if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
            // Only a like updates the view before the request; a dislike changes the view only
            // through the error branch.
            if (like.endsWith("1")) {
                getMvpView().contentIsLike(true);
            }

            RxBus.getDefault().post(new CommentLayoutEvent(fragmentId, count, like.endsWith("1"), like.endsWith("2")));

            mCompositeSubscription.add(
                    mNewChengDuYanModel.contentLikeOrDislike(nid, like).compose(RxUtils.applyIOToMainThreadSchedulers()).
                            subscribe(passportCustomData -> {
                                        isLike = like.endsWith("1");
                                        isDislike = like.endsWith("2");
                                        RxBus.getDefault().post(new CommentLayoutEvent(fragmentId, count, isLike, isDislike));

                                    },


                                    throwable -> {
                                        RxBus.getDefault().post(new CommentLayoutEvent(fragmentId, count, isLike, isDislike));

                                        if (like.endsWith("1")) {
                                            getMvpView().contentIsLike(false);
                                            if (fragmentType == FRAGMENT_VIDEO_CONTENT) {
                                                UMengStatUtils.onEvent("home_detail_video_praise");
                                            }
                                        }

                                        if (like.endsWith("2")) {
                                            getMvpView().videoIsDislike(false);
                                            UMengStatUtils.onEvent("home_detail_video_depraise");

                                        }


                                    }));
        }
    }


    /**
     * Records the praise analytics event before delegating; a dislike records nothing here.
     */
    public void imageLikeClick() {
        UMengStatUtils.onEvent("home_detail_praise");
        likeOrdisLikeClick("1");
    }

    public void imageDisLikeClick() {
        likeOrdisLikeClick("2");
    }


    /**
     * position is an adapter position, so the row is position - headCount. The user's own comment
     * and an already-liked row are refused with a snackbar; otherwise the row is marked liked and
     * its count raised before the request, and both are undone if the request fails.
     */
    public void onItemLikeClick(int position, ContentDetailsData.NewInfoBean.CommentBean.ListBean listBean) {

        if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {

            // The own-comment check runs only when the row has a uid and the account has a token;
            // if either is missing it is skipped.
            if (!(listBean.uid == null || listBean.uid.equals("")) && AccountUtils.getUserInfo().token != null) {
                if (listBean.uid.equals(AccountUtils.getUserInfo().data.uid)) {
                    getMvpView().showSnackbar("不能赞自己哦");
                    return;
                }
            }


            if (listBean.commentIsLike == 1) {
                getMvpView().showSnackbar("已经点过赞了哦");
                return;
            }
            if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
                mContentDetailsData.newInfo.comment.list.get(position - headCount).commentIsLike = 1;
                // The liked count is also kept in a local so the error branch undoes this row's value.
                likeCount = 0;
                // An empty like_num counts as 0, so the row shows 1 after the like.
                if (!TextUtils.isEmpty(listBean.like_num)) {
                    likeCount = Integer.parseInt(listBean.like_num);
                }
                likeCount = likeCount + 1;
                // likedCount is captured for the error callback because likeCount is a field that
                // a later click can overwrite; e.g. "4" becomes 5, and a failure restores 5 - 1 =
                // 4.
                final int likedCount = likeCount;
                mContentDetailsData.newInfo.comment.list.get(position - headCount).like_num = "" + likeCount;
                LogUtils.d(mContentDetailsData.newInfo.comment.list.size() + "      " + position);
                getMvpView().updateCommentList(position, mContentDetailsData);

                if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
                    mCompositeSubscription.add(
                            mNewChengDuYanModel.commentLike(nid, listBean.ncid).
                                    compose(RxUtils.applyIOToMainThreadSchedulers()).
                                    subscribe(

                                            passportCustomData -> {
                                                getMvpView().showSnackbar("点赞成功");
                                            }, throwable -> {
                                                mContentDetailsData.newInfo.comment.list.get(position - headCount).commentIsLike = 0;
                                                likeCount = likedCount - 1;
                                                mContentDetailsData.newInfo.comment.list.get(position - headCount).like_num = "" + likeCount;
                                                getMvpView().updateCommentList(position, mContentDetailsData);

                                            }));
                }
            }
        }
    }


    /**
     * The row is removed only after the server confirms the deletion, so a failure changes neither
     * the list nor the count.
     */
    public void onDeleteClick(int position, ContentDetailsData.NewInfoBean.CommentBean.ListBean listBean) {
        if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
            getMvpView().showProgessDialog(true, "删除中.....");
            mCompositeSubscription.add(mNewChengDuYanModel.deleteComment(listBean.ncid)
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(passportCustomData -> {
                                // The index is position - headCount, matching the adapter position
                                // passed to deleteList.
                                mContentDetailsData.newInfo.comment.list.remove(position - headCount);

                                getMvpView().deleteList(position);
                                getMvpView().showProgessDialog(false, null);

                                // The pre-decrement stores the lowered total and sends it, e.g. 8
                                // becomes 7.
                                RxBus.getDefault().post(new CommentLayoutEvent(fragmentId, --count, isLike, isDislike));

                            }
                            , throwable -> {
                                getMvpView().showSnackbar("删除失败");
                                getMvpView().showProgessDialog(false, null);
                            }

                    ));
        }
    }

    /**
     * Uses the same page counter as load, so the first call after a successful load asks for page
     * 2.
     */
    public void loadNext() {


        if (fragmentType == FRAGMENT_NORMAL_CONTENT)
            observable = mNewChengDuYanModel.getHomeContentDetails(page, nid);
        else if (fragmentType == FRAGMENT_VIDEO_CONTENT) {
            observable = mNewChengDuYanModel.getHomeVideoDetails(page, nid);
        } else
            observable = null;

        // only one next-page request at a time
        if (observable != null && nextPageSubscription == null) {


            // nextPageSubscription is assigned here and cleared in both callbacks. That allows at
            // most one page request at a time, and a new one once it ends.
            nextPageSubscription = observable.compose(RxUtils.applyIOToMainThreadSchedulers()).
                    subscribe(
                            contentDetailsData -> {
                                // An empty or null page leaves page unchanged and only shows a
                                // snackbar.
                                if (contentDetailsData.newInfo.comment.list == null || contentDetailsData.newInfo.comment.list.size() == 0) {
                                    getMvpView().showSnackbar("没有更多的评论");
                                } else {
                                    mContentDetailsData.newInfo.comment.list.addAll(
                                            contentDetailsData.newInfo.comment.list);
                                    page++;
                                    // The view receives the new adapter item count; e.g. 20
                                    // comments under a normal article give 22.
                                    getMvpView().addNextPage(mContentDetailsData.newInfo.comment.list.size() + headCount);
                                }
                                mCompositeSubscription.remove(nextPageSubscription);
                                nextPageSubscription = null;
                            },


                            throwable -> {
                                mCompositeSubscription.remove(nextPageSubscription);
                                nextPageSubscription = null;
                            }

                    );

            mCompositeSubscription.add(nextPageSubscription);
        }
    }


    /**
     * pos is an adapter position, so the comment row is pos - headCount, and that row's uid and
     * ncid are passed to the comment screen along with nid.
     */
    public void onListItemClick(int pos) {
        Intent intent = new Intent(getMvpView().getContext(), CommentWithContentActivity.class);
        intent.putExtra("basecommentwithcontentpresenter.key", 1);
        intent.putExtra("basecommentwithcontentpresenter.key_nid", nid);
        intent.putExtra("basecommentwithcontentpresenter.key_uid", mContentDetailsData.newInfo.comment.list.get(pos - headCount).uid);
        intent.putExtra("basecommentwithcontentpresenter.key_ncid", mContentDetailsData.newInfo.comment.list.get(pos - headCount).ncid);
        getMvpView().startActivity(intent);
    }

    /**
     * The title comes from the loaded data, and the share URL built from nid is passed in two of
     * the ShareBean arguments.
     */
    public void onShareClick() {
        UMengStatUtils.onEvent("home_detail_share");
        getMvpView().openShare(
                new ShareBean(mContentDetailsData.newInfo.title, "", ChengDuYanApi.getNewsContentShareUrl(nid), null, ChengDuYanApi.getNewsContentShareUrl(nid)), null, null);
    }


}
