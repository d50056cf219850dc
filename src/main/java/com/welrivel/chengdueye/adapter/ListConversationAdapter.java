/*
 * Adds one extra row at position 0, with its own layout, ahead of the conversation rows. getCount
 * adds one for it, newView inflates the custom layout there, and bindView skips it and passes
 * position minus one to the base class.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrivel.chengdueye.R;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class ListConversationAdapter extends ConversationListAdapter {

    private Context mContext;


    public ListConversationAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        if(position==0){
            return LayoutInflater.from(mContext).inflate(R.layout.view_concersation_item, null);
        }
        return super.newView(mContext, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        if (position!=0)
        super.bindView(v, position-1, data);
    }

    @Override
    public int findPosition(Conversation.ConversationType conversationType, String targetId) {
        int i = 0, count = getCount();
        // Checks base indices from count-2 down to 0 and returns the match. For example, with 3
        // conversations count is 4, so items 2, 1 and 0 are checked, and -1 means none matched.
        for (i = count-1; i >0; i--) {
            if (getItem(i-1).getConversationType().equals(conversationType)
                    && getItem(i-1).getConversationTargetId().equals(targetId)) {
                return i-1;
            }
        }

        return -1;
    }

    @Override
    public int getCount() {

        return super.getCount() + 1;
    }
}
