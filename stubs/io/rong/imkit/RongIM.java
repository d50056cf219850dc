// Stand-in for the unavailable RongCloud IM kit (io.rong.imkit): there is no IM server. connect succeeds
// at once (the user id is derived from the token), there are no conversations to clear, nothing is sent
// or received; starting a conversation opens the app's conversation screen the way the kit does, with an
// ACTION_VIEW Intent on rong://<package>/conversation/<type>?targetId=..&title=..
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static ConversationBehaviorListener sBehaviorListener;
    private OnSendMessageListener mSendMessageListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Registers the kit's default input-panel module, as the kit does. */
    public static void init(Context context) {
        RongExtensionManager m = RongExtensionManager.getInstance();
        for (IExtensionModule module : m.getExtensionModules()) {
            if (module instanceof DefaultExtensionModule) {
                return;
            }
        }
        m.registerExtensionModule(new DefaultExtensionModule());
    }

    /** Calls back on the main thread: onTokenIncorrect for an empty token, else onSuccess(user id). */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (TextUtils.isEmpty(token)) {
                callback.onTokenIncorrect();
            } else {
                callback.onSuccess(UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)).toString());
            }
        });
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        sBehaviorListener = listener;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        mSendMessageListener = listener;
    }

    public void logout() {
    }

    /** There are no conversations, so clearing always succeeds (on the main thread). */
    @SuppressWarnings("unchecked")
    public void clearConversations(final RongIMClient.ResultCallback callback, Conversation.ConversationType... types) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(Boolean.TRUE));
        }
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder b = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            b.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, b.build()).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface ConversationBehaviorListener {

        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnSendMessageListener {

        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN, NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST
    }
}
