/*
 * Hosts a one-to-one RongIM chat screen. The partner id and title come from the launching Intent's
 * data query. A profile request sets the friend and blacklist flags, and those flags decide which
 * follow, block, unfollow and unblock options the popup behind the add-friend icon shows.
 * initViews builds the popup and starts loading, initListeners wires clicks and RongIM's
 * conversation and send callbacks, and initData creates the presenters. Each sent text, image or
 * voice message is mirrored to the app's presenter through a send listener. That listener is
 * registered on every resume and cleared on destroy only while it is still the current one.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.OtherCenterBean;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.event.AddFriendEvent;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.BlackPresenter;
import com.welrivel.chengdueye.presenter.ConversationActivityPresenter;
import com.welrivel.chengdueye.presenter.FollowPresenter;
import com.welrivel.chengdueye.presenter.iview.BlackView;
import com.welrivel.chengdueye.presenter.iview.ConversationActivityView;
import com.welrivel.chengdueye.presenter.iview.FollowView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.widget.ConversationPopWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import rx.subscriptions.CompositeSubscription;

public class ConversationActivity extends BaseAppCompatActivity implements ConversationActivityView, BlackView, FollowView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_addFriend)
    RelativeLayout mLlAddFriend;
    @BindView(R.id.back_button)
    ImageView mBackButton;
    @BindView(R.id.add_friend)
    ImageView mAddFriend;
    /**
     * Created in initData and handed to the base class through getPresenter; onSent uses it to
     * report each sent message.
     */
    private ConversationActivityPresenter mConversationActivityPresenter;
    private BlackPresenter mBlackPresenter;
    /**
     * Chat partner's id, read from the targetId query parameter; every profile, follow, block and
     * sendMsg call here targets it.
     */
    private String uid;
    private String titel;
    @BindView(R.id.layout)
    RelativeLayout mLayout;
    private CompositeSubscription mCompositeSubscription;
    private INewChengDuYanModel mModel = NewChengDuYanDataModel.getInstance();
    /**
     * Fixed coordinates passed to getOtherCenterData, which takes longitude before latitude.
     */
    private String latitude= "30.663456";
    private String longitude="104.072227";
    /**
     * Both flags start false and change only in showUI, so until the profile loads, or if it
     * fails, the popup receives false for both.
     */
    private boolean isFriends = false;
    private boolean isBlackList = false;
    private OtherCenterBean mOtherCenterBean;
    private ConversationPopWindow conversationPopWindow;
    private FollowPresenter mFollowPresenter;
    /**
     * Built once in initListeners so that onResume and onDestroy register and compare the same
     * instance.
     */
    private RongIM.OnSendMessageListener mSendMessageListener;
    // The send listener last set on RongIM, so onDestroy only clears it while it is still this
    // screen's; a conversation underneath has already set its own in onResume.
    private static RongIM.OnSendMessageListener sCurrentSendMessageListener;

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mConversationActivityPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setDarkStatusIconWith23(true);
        // The Intent must carry a data Uri; getQueryParameter returns null when targetId is
        // absent, and that null then flows into every request.
        uid = getIntent().getData().getQueryParameter("targetId");
        LogUtils.d(uid);
        titel = getIntent().getData().getQueryParameter("title");
        LogUtils.d(titel);
        mTvTitle.setText(titel);
        // Must exist before getData and obtainFollowMessage run, since both add to it; onDestroy
        // unsubscribes everything in it at once.
        mCompositeSubscription = new CompositeSubscription();
        // The four callbacks are, in order, follow, block, unfollow and unblock; each dismisses
        // the popup first, then calls the matching presenter with uid.
        conversationPopWindow = new ConversationPopWindow(getContext(), v -> {
            conversationPopWindow.dismiss();
            mFollowPresenter.follow(uid);
        }, v -> {
            conversationPopWindow.dismiss();
            mBlackPresenter.addBlack(uid);
        },
                v -> {
                    conversationPopWindow.dismiss();
                    mFollowPresenter.unFollow(uid);
                }, v -> {
            conversationPopWindow.dismiss();
            mBlackPresenter.removeBlack(uid);
        });
        getData();
        obtainFollowMessage();
    }

    /**
     * Loads the partner's profile on an IO thread and delivers it on the main thread. On success
     * it stores the bean and refreshes the flags. An error whose message contains the
     * closed-profile text shows a short toast, and any other error is only logged. Each call adds
     * one more subscription to the composite.
     */
    private void getData() {
        mCompositeSubscription.add(
                mModel.getOtherCenterData(uid, longitude, latitude)
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(otherCenterBean -> {
                            mOtherCenterBean = otherCenterBean;
                            showUI(otherCenterBean);
                        }, throwable -> {
                            if (throwable.getMessage() != null && throwable.getMessage().contains("当前个人中心未对所有人开放")) {
                                ToastUtil.showShort("当前个人中心未对所有人开放，你还不是Ta的好友，不能浏览！");
                            } else {
                                LogUtils.d("加载失败" + throwable.getMessage());
                            }
                        }));
    }

    /**
     * Listens on the app-wide RxBus for AddFriendEvent and reloads the profile every time one is
     * posted, so the flags are re-read after each such event.
     */
    private void obtainFollowMessage() {
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(AddFriendEvent.class)
                .subscribe(addFriendEvent -> {
                    getData();
                }));
    }

    /**
     * Expects getInfo() and getMembers() to be non-null; only the two flags are taken from the
     * response.
     */
    private void showUI(OtherCenterBean otherCenterBean) {
        //关注状态
        isFriends = otherCenterBean.getInfo().getMembers().isIsFriend();
        //黑名单状态
        isBlackList = otherCenterBean.getInfo().getMembers().isBlack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        // Resets the icon tint to grey whenever the popup closes, whether through one of its
        // actions or a second tap on the icon.
        if (conversationPopWindow != null) {
            conversationPopWindow.setOnDismissListener(() -> {
                mAddFriend.setColorFilter(getResources().getColor(R.color.icon_grey));
            });
        }
        // Toggles the popup. On open it is anchored at the top-right of mLayout, 50 px from the
        // right edge and 80 dp down. The current flags then choose which options show, and the
        // icon takes the theme colour.
        mAddFriend.setOnClickListener(view -> {
            if (conversationPopWindow.isShowing()) {
                conversationPopWindow.dismiss();
            } else {
                conversationPopWindow.showAtLocation(mLayout, Gravity.RIGHT | Gravity.TOP, 50, CommonUtils.dip2px(getContext(), 80));
                conversationPopWindow.setVis(isFriends);
                conversationPopWindow.setBlacklistVis(isBlackList);
                mAddFriend.setColorFilter(getResources().getColor(R.color.theme_color_primary));
            }
        });
        // Registers a process-wide RongIM listener; returning true marks an event as handled here,
        // and false leaves it to RongIM.
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                // Any tapped portrait opens that user's profile, whichever participant it belongs
                // to.
                OtherCenterActivity.goOtherCenter(userInfo.getUserId(), getContext());
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // Only rich-content messages with a non-empty URL are routed through
                // ProtocolUtils; other message taps fall through to RongIM.
                if (message.getContent() instanceof RichContentMessage) {
                    RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                    if (!TextUtils.isEmpty(richContentMessage.getUrl())) {
                        ProtocolUtils.goNext(context, richContentMessage.getUrl());
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s) {
                // Every link tapped inside a message goes to ProtocolUtils instead of the default
                // handling.
                ProtocolUtils.goNext(context, s);
                return true;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
        mBackButton.setOnClickListener(view -> finish());
        mSendMessageListener = new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                // Mirrors each finished send to sendMsg with the current user, the partner, a type
                // code and either text or a file path. Text sends "2" with its content, image
                // sends "3" with the local Uri path, and voice sends "4" with its Uri path.
                // Rich-content and other types are only logged.
                MessageContent messageContent = message.getContent();
                if (messageContent instanceof TextMessage) {//文本消息
                    TextMessage textMessage = (TextMessage) messageContent;
                    Log.d("dddd", "onSent-TextMessage:" + textMessage.getContent());
                    mConversationActivityPresenter.sendMsg(AccountUtils.getUid(), uid, "2", textMessage.getContent(), null);
                } else if (messageContent instanceof ImageMessage) {//图片消息
                    ImageMessage imageMessage = (ImageMessage) messageContent;
                    Log.d("dddd", "onSent-ImageMessage:" + imageMessage.getLocalUri());
                    mConversationActivityPresenter.sendMsg(AccountUtils.getUid(), uid, "3", null, imageMessage.getLocalUri().getPath());
                } else if (messageContent instanceof VoiceMessage) {//语音消息
                    VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                    Log.d("dddd", "onSent-voiceMessage:" + voiceMessage.getUri().toString());
                    mConversationActivityPresenter.sendMsg(AccountUtils.getUid(), uid, "4", null, voiceMessage.getUri().getPath());
                } else if (messageContent instanceof RichContentMessage) {//图文消息
                    RichContentMessage richContentMessage = (RichContentMessage) messageContent;
                    Log.d("dddd", "onSent-RichContentMessage:" + richContentMessage.getContent());
                } else {
                    Log.d("dddd", "onSent-其他消息，自己来判断处理");
                }

                return false;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records and registers this screen's listener each time it returns to the foreground, so
        // the conversation screen in front owns the single RongIM send listener.
        sCurrentSendMessageListener = mSendMessageListener;
        RongIM.getInstance().setSendMessageListener(mSendMessageListener);
    }

    @Override
    protected void initData() {
        // Only the block and follow presenters are attached here; their results come back through
        // the BlackView and FollowView methods below.
        mConversationActivityPresenter = new ConversationActivityPresenter();
        mBlackPresenter = new BlackPresenter();
        mBlackPresenter.attachView(this);
        mFollowPresenter = new FollowPresenter();
        mFollowPresenter.attachView(this);
    }

    @Override
    public void setBlackStatus(boolean isBlack) {

    }

    @Override
    public void setBlackButtonEnable(boolean isEnable) {

    }

    @Override
    public void showSnackbar(String s) {
        // Presenter messages appear as a short Snackbar anchored on the root layout.
        Snackbar.make(mLayout, s, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setFollowStatus(boolean isFollow) {

    }

    @Override
    public void setFollowStatusByPos(boolean isFollow, int pos) {

    }

    @Override
    public void setFollowButtonEnable(boolean isenable) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeSubscription != null) {
            // Stops the profile requests and the RxBus listener together.
            mCompositeSubscription.unsubscribe();
        }
        // Clears RongIM's listener only if no other conversation screen has registered since. For
        // example, A resumes, then B opens and resumes, then A is destroyed: A's listener is no
        // longer current, so B's stays set.
        if (sCurrentSendMessageListener == mSendMessageListener) {
            sCurrentSendMessageListener = null;
            RongIM.getInstance().setSendMessageListener(null);
        }
        // Pairs with the attachView calls in initData.
        mBlackPresenter.detachView();
        mFollowPresenter.detachView();
    }
}
