/*
 * Connects the current account to Rong Cloud IM through RongIM, and disconnects it. connect runs
 * only in the process whose name equals the app's package name, and only when AccountUtils reports
 * a logged-in user. It uses that user's stored token, and its callbacks only log the outcome.
 * disconnect logs out, then clears local conversations of eight listed types.
 */
package com.welrivel.chengdueye.utils.helper;

import android.content.Context;
import android.util.Log;

import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.LogUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongYunConnectHelper {

    private Context mContext;

    public RongYunConnectHelper(Context context) {
        this.mContext = context;
    }

    public void disconnect() {
        RongIM.getInstance().logout();
        // Clears locally kept conversations of each listed type. Success and failure are only
        // logged, and nothing is retried.
        RongIM.getInstance().clearConversations(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.d("chengggong");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.d("失败");
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP,
                Conversation.ConversationType.CHATROOM, Conversation.ConversationType.APP_PUBLIC_SERVICE,
                Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.DISCUSSION, Conversation.ConversationType.CUSTOMER_SERVICE, Conversation.ConversationType.SYSTEM);
    }


    public void connect() {

        // The process-name check skips connecting in any of the app's other processes. The login
        // check skips it when no account is signed in.
        if (mContext.getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(mContext.getApplicationContext()))
                  && AccountUtils.isLogin()) {
            // Assumes getUserInfo() and its data are non-null whenever isLogin() is true.
            RongIM.connect(AccountUtils.getUserInfo().data.token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误。可以从下面两点检查
                 * 1.  Token 是否过期，如果过期您需要向 App Server 重新请求一个新的 Token
                 * 2.  token 对应的 appKey 和工程里设置的 appKey 是否一致
                 */
                @Override
                public void onTokenIncorrect() {
                    LogUtils.d("token有问题");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginActivity", "--onSuccess" + userid);
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码，可到官网 查看错误码对应的注释
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtils.d("" + errorCode);
                }
            });
        }
    }
}
