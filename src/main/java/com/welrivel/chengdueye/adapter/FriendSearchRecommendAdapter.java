/*
 * Binds friend-recommendation rows, each with an avatar, a trimmed nickname and an add button. Add
 * taps go to the AddFriendListener given at construction, together with the item's uid and its
 * list position.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.FriendsRecommend;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FriendSearchRecommendAdapter extends CommonRecyclerAdapter<FriendsRecommend.ListBean> {
    private AddFriendListener listener;

    public FriendSearchRecommendAdapter(Context context, List<FriendsRecommend.ListBean> datas, AddFriendListener listener) {
        super(context, R.layout.view_friend_recommend_child_item, datas);
        this.listener = listener;

    }

    @Override
    protected void convert(ViewHolder holder, FriendsRecommend.ListBean bean, final int position) {
        final ImageView iv_addFriend = holder.getView(R.id.iv_addFriend);
        // Only row 0 shows the header. It is set both ways because holders are recycled between
        // positions.
        holder.getView(R.id.tv_header).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (bean != null) {
            FrescoUtils.display((SimpleDraweeView) holder.getView(R.id.sdv_header), bean.getAvatar());
            holder.setText(R.id.tv_nickName, bean.getNickname().trim());
            // An item already added gets a disabled button with one tint. Otherwise the button is
            // enabled with the other tint.
            iv_addFriend.setEnabled(!bean.isAdd());
            if (bean.isAdd()) {
                iv_addFriend.setColorFilter(Color.parseColor("#eeeeee"));
            } else {
                iv_addFriend.setColorFilter(Color.parseColor("#ff6600"));
            }
        }
        // The listener is attached even for a null bean, but the click then does nothing. The
        // position passed on is the one captured at bind time.
        iv_addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    listener.addFriend(bean.getUid(), position);
                }
            }
        });
    }

    public interface AddFriendListener {
        void addFriend(String fid, int position);
    }
}
