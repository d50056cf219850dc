/*
 * Hosts one of three detail fragments and wires the surrounding comment bar to it.
 * onCreatePresenter subscribes to RxBus events for hint text, load state and like updates, reads
 * the intent extras, builds the fragment chosen by the KEY extra with a random id, and commits it
 * into the content container. The bar's actions (image, like, share, send, reload, edit click) are
 * forwarded to that fragment, so each does nothing if no fragment was built. isLike is set only
 * from CommentLayoutEvents that match this presenter's fragment id, and it gates like().
 */
package com.welrivel.chengdueye.presenter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.CommentWithContentEditTextEvent;
import com.welrivel.chengdueye.core.BaseContentFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.CommentLayoutEvent;
import com.welrivel.chengdueye.event.EventContentDetailsLoadState;
import com.welrivel.chengdueye.presenter.iview.CommentWithContentView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.views.fragment.BrokeTheNewsContentFragment;
import com.welrivel.chengdueye.views.fragment.CommentDetailsFragment;
import com.welrivel.chengdueye.views.fragment.ContentDetailsFragment;

import java.util.UUID;

import rx.subscriptions.CompositeSubscription;

public class CommentWithContentPresenter extends BasePresenter<CommentWithContentView> {

    /**
     * Values expected in the KEY intent extra; the switch in onCreatePresenter maps each to the
     * fragment it builds.
     */
    public static final int CONTENT_DETAILS_FRAGEMNT=0;
    public static final int COMMENT_DETAILS_FRAGMENT=1;
    public static final int BROKE_THE_NEWS_DETAILS_FRAGMENT=2;


    /**
     * Last like state reported by a matching CommentLayoutEvent; while true, like() shows a
     * snackbar instead of forwarding.
     */
    private boolean isLike;
    /**
     * Random UUID handed to the created fragment; CommentLayoutEvents are checked against it so
     * that this presenter reacts only to its own fragment's updates.
     */
    private String fragmentId;
    private int Type=-1;
    private int contentType=-1;
    private String nid;
    private String uid;
    private String ncid;
    /**
     * Stays null when Type is -1 or any unlisted value; then no transaction is committed and every
     * forwarding method is a no-op.
     */
    private BaseContentFragment mFragment;
    public static final String KEY = "basecommentwithcontentpresenter.key";
    public static final String KEY_TYPE = "basecommentwithcontentpresenter.key_type";
    public static final String KEYNID = "basecommentwithcontentpresenter.key_nid";
    public static final String KEYNCID = "basecommentwithcontentpresenter.key_ncid";
    public static final String KEYUID = "basecommentwithcontentpresenter.key_uid";
    public static final String KEYDATA = "basecommentwithcontentpresenter.key_data";
    @Override
    public void onCreatePresenter() {
        if (mCompositeSubscription==null){
            mCompositeSubscription=new CompositeSubscription();
        }
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(CommentWithContentEditTextEvent.class)
        .subscribe(commentWithContentEditTextEvent -> {
            getMvpView().setTextHint(commentWithContentEditTextEvent.getS());
        }));
        // Must be set before the switch below, because each newInstance call receives it.
        fragmentId= UUID.randomUUID().toString();
        mCompositeSubscription.add(RxBus.getDefault()
        .toObserverable(EventContentDetailsLoadState.class)
        .subscribe(eventContentDetailsLoadFinished -> {
            // 3: finished, 1: loading, 2: error
            if (eventContentDetailsLoadFinished.getState()==3)getMvpView().isShowLoad(false);
            if (eventContentDetailsLoadFinished.getState()==1)getMvpView().isShowLoad(true);
            // Any state other than 1, 2 or 3 is ignored.
            if (eventContentDetailsLoadFinished.getState()==2)getMvpView().isShowReload(true);
        }));
        mCompositeSubscription.add(
                getMvpView().commentTextChanged()
                        .subscribe(text -> {
                            // TextUtils.isEmpty treats null and "" alike, so clearing the input
                            // restores the normal layout and any typed text swaps in the send
                            // button.
                            if (TextUtils.isEmpty(text)){
                                getMvpView().showNormalLayout();
                            }else {
                                getMvpView().showSendButton();
                            }
                        }));
        // Both ints default to -1 when the extra is absent; the string extras come back null when
        // absent.
        Type=getMvpView().getIntent().getIntExtra(KEY,-1);
        contentType=getMvpView().getIntent().getIntExtra(KEY_TYPE,-1);

        nid=getMvpView().getIntent().getStringExtra(KEYNID);
        ncid=getMvpView().getIntent().getStringExtra(KEYNCID);
        uid=getMvpView().getIntent().getStringExtra(KEYUID);

        switch (Type){
            // Missing type: the exception is thrown and caught at once just to print a stack
            // trace, and mFragment stays null.
            case -1:
                try {
                    throw new Exception("need a type");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CONTENT_DETAILS_FRAGEMNT:
                mFragment= ContentDetailsFragment.newInstance(fragmentId,contentType,nid);
                break;
            case COMMENT_DETAILS_FRAGMENT:
                // Comment details start with the send button shown whatever the input holds.
                getMvpView().showSendButton();
                mFragment=CommentDetailsFragment.newInstance(fragmentId,ncid,nid,uid);
                break;
            case BROKE_THE_NEWS_DETAILS_FRAGMENT:
                getMvpView().showBrokeButton();
                // The KEYDATA serializable extra is passed through as received.
                mFragment=BrokeTheNewsContentFragment
                        .newInstance(fragmentId,nid,uid,getMvpView().getIntent().getSerializableExtra(KEYDATA));
                break;
        }
        FragmentManager fm=getMvpView().getSupportFragmentManager();
        FragmentTransaction transaction=fm.beginTransaction();
        // Skipped when no fragment was built, leaving the container empty.
        if (mFragment!=null){
            transaction.replace(R.id.content_container,mFragment);
            transaction.commit();
        }
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(CommentLayoutEvent.class)
                .subscribe(commentLayoutEvent -> {
                    LogUtils.d(fragmentId);
                    // Uses endsWith, so an event id equal to fragmentId, or to any trailing part
                    // of it, is applied.
                    if (fragmentId.endsWith(commentLayoutEvent.getId())){
                        isLike=commentLayoutEvent.isLike();
                        getMvpView().updateUI(commentLayoutEvent.getCount(),isLike);
                        // After a matching update the input is cleared, which in turn fires
                        // commentTextChanged.
                        getMvpView().cleanText();
                    }
                },throwable -> {
                    LogUtils.d(throwable.getMessage());
                }));
    }

    public void commentImage(){
        if (mFragment!=null){
            mFragment.commentImage();
        }
    }

    public void like(){
        if (isLike){
            getMvpView().showSnackBar("你已经点过赞了");
        }else {
            if (mFragment!=null){
                mFragment.like();
            }
        }
    }

    public void share(){
        if (mFragment!=null){
            mFragment.share();
        }
    }

    public void sendComment(){
        if (mFragment!=null){

            // An empty comment only shows the message; nothing reaches the fragment.
            if (!TextUtils.isEmpty(getMvpView().getComment())){
                mFragment.sendComment(getMvpView().getComment());
            }else {
                getMvpView().showSnackBar(getMvpView().getContext().getString(R.string.comment_cannot_be_empty));
            }
        }
    }

    public void onReloadClick() {
        // The loading indicator is shown even when there is no fragment to reload.
        getMvpView().isShowLoad(true);
        if (mFragment!=null){
            mFragment.reLoad();
        }
    }


    public void onCommentEditClick() {
        if (mFragment!=null){
            mFragment.commentEditClick();
        }
    }
}
