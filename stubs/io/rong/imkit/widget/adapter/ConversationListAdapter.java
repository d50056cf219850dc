// Stand-in for the unavailable RongCloud IM kit (io.rong.imkit): the conversation list adapter. With no
// IM server there are no conversations, so the list is always empty.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

public class ConversationListAdapter extends BaseAdapter {

    protected Context mContext;

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    /** Null for a position past the end (here, every position), as the kit's adapters do. */
    @Override
    public UIConversation getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        return new View(context);
    }

    protected void bindView(View v, int position, UIConversation data) {
    }

    /** The position of the conversation with this type and target; -1, as there are none. */
    public int findPosition(Conversation.ConversationType conversationType, String targetId) {
        return -1;
    }
}
