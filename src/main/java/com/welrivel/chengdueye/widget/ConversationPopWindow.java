/*
 * Pops up a small action menu for a conversation with four rows, each clicking through to one of
 * the four listeners passed to the constructor. The rows form two pairs: addlayout and
 * cancel_layout, and removelayout and removeBlacklist. Callers choose which row of each pair shows
 * through setVis and setBlacklistVis, and each call shows exactly one row of its pair.
 */
package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welrivel.chengdueye.R;

public class ConversationPopWindow extends PopupWindow {

    private Context mContext;
    private LinearLayout mLayoutAdd, mLayoutCancel;
    /**
     * 移出黑名单
     * */
    private LinearLayout mRemoBlacklist;
    private LinearLayout mLayoutRemove;

    public ConversationPopWindow(final Context context, View.OnClickListener onFollow, View.OnClickListener onAddBlack, View.OnClickListener onUnfollow, View.OnClickListener onRemoveBlack) {

        super(context);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_conversation_popwindow,
                null);

        mLayoutAdd = (LinearLayout) view.findViewById(R.id.addlayout);
        mLayoutAdd.setOnClickListener(onFollow);
        mLayoutRemove = (LinearLayout) view.findViewById(R.id.removelayout);
        // The row with id removelayout runs onAddBlack and is the one shown when the user is not
        // blacklisted.
        mLayoutRemove.setOnClickListener(onAddBlack);
        mLayoutCancel = (LinearLayout) view.findViewById(R.id.cancel_layout);
        mLayoutCancel.setOnClickListener(onUnfollow);
        mRemoBlacklist = (LinearLayout) view.findViewById(R.id.removeBlacklist);
        mRemoBlacklist.setOnClickListener(onRemoveBlack);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A fully transparent background means only the inflated layout is drawn.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // This later call overrides the earlier true, so the window ends up with outside touch
        // turned off.
        this.setOutsideTouchable(false);

    }
    /**
     * Example: true hides addlayout (onFollow) and shows cancel_layout (onUnfollow); false does
     * the reverse.
     */
    public void setVis(boolean isFriends) {
        if (isFriends) {
            mLayoutAdd.setVisibility(View.GONE);
            mLayoutCancel.setVisibility(View.VISIBLE);
        } else {
            mLayoutAdd.setVisibility(View.VISIBLE);
            mLayoutCancel.setVisibility(View.GONE);
        }

    }
    /**
     * Example: true shows removeBlacklist (onRemoveBlack) and hides removelayout (onAddBlack);
     * false does the reverse.
     */
    public void setBlacklistVis(boolean isBlackList) {
        if (!isBlackList) {
            mRemoBlacklist.setVisibility(View.GONE);
            mLayoutRemove.setVisibility(View.VISIBLE);
        } else {
            mRemoBlacklist.setVisibility(View.VISIBLE);
            mLayoutRemove.setVisibility(View.GONE);
        }
    }
}
