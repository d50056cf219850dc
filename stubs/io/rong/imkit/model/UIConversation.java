// Stand-in for the unavailable RongCloud IM kit (io.rong.imkit): one row of the conversation list
// (the stand-in list never has any).
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class UIConversation {

    private Conversation.ConversationType conversationType;
    private String targetId;

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }
}
