/*
 * Shows the friend list in a RecyclerView with sticky letter headers. Position 0 is a fixed entry
 * row (search, add friend, blacklist), and every later position is one friend. convert toggles
 * which parts of the shared row layout are visible by position. It also wires the avatar to the
 * friend's profile, a swipe-layout click to a private chat and the delete button to the
 * presenter's unFollow. getHeaderId groups rows by the first character of each bean's first
 * letter, and onBindHeaderViewHolder draws that letter while collapsing the header over position
 * 0.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.FriendBean;
import com.welrivel.chengdueye.presenter.FollowPresenter;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.FriendSearchActivity;
import com.welrivel.chengdueye.views.OtherCenterActivity;
import com.welrivel.chengdueye.views.fragment.BlackListFragment;
import com.welrivel.chengdueye.widget.SwipeDragLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class FriendListAdapter extends CommonRecyclerAdapter<FriendBean> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private FollowPresenter mFollowPresenter;
    private Context mContext;
    private List<FriendBean> mDatas;

    public FriendListAdapter(Context context, List<FriendBean> datas, FollowPresenter followPresenter) {
        super(context, R.layout.view_friend_item, datas);
        mContext = context;
        mFollowPresenter = followPresenter;
        mDatas = datas;
    }

    @Override
    protected void convert(final ViewHolder holder, final FriendBean listBean, int position) {
        View headerView = holder.getView(R.id.ll_header);
        View itemView = holder.getView(R.id.fl_item);
        TextView footerView = (TextView) holder.getView(R.id.tv_count);
        RelativeLayout delete_friends = (RelativeLayout) holder.getView(R.id.delete_friends);
        SwipeDragLayout do_chat_friends = (SwipeDragLayout) holder.getView(R.id.do_chat_friends);
        // The first row holds the search box and shortcut entries instead of a friend
        if (position == 0) {
            headerView.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            // The search screen gets the whole data list, including the item at position 0, whose
            // fields this entry row never displays.
            holder.getView(R.id.ll_search).setOnClickListener(v -> {
                if (!ClickUtils.isFastClick())
                    FriendSearchActivity.come(mContext, FriendSearchActivity.OldFriend, getDatas());
            });
            holder.getView(R.id.fl_add_new_friend).setOnClickListener(v -> {
                if (!ClickUtils.isFastClick())
                    FriendSearchActivity.come(mContext, FriendSearchActivity.NewFriend, null);

            });
            holder.getView(R.id.fl_add_new_black).setOnClickListener(v -> {
                if (!ClickUtils.isFastClick())
                    SimpleListFragmentCoordinator.getInstance().showFragment(headerView.getContext(), new BlackListFragment(), "黑名单");
            });


        } else {
            headerView.setVisibility(View.GONE);
            itemView.setVisibility(View.VISIBLE);
            // Avatar and nickname are set only when the bean carries a friend; otherwise those
            // views keep their current content.
            if (listBean.getFriend() != null) {
                FrescoUtils.display((SimpleDraweeView) holder.getView(R.id.sdv_header), listBean.getFriend().getAvatar());
                holder.setText(R.id.tv_nickName, listBean.getFriend().getNickname());
            }
            // Only the last row shows the total, with one subtracted for the entry row at position
            // 0, so 11 items give "10位好友".
            if (position == getItemCount() - 1) {
                footerView.setVisibility(View.VISIBLE);
                footerView.setText(getItemCount()-1 + "位好友");
            } else {
                footerView.setVisibility(View.GONE);
            }
            holder.getView(R.id.sdv_header).setOnClickListener(v -> {
                if (!ClickUtils.isFastClick() && listBean.getFriend() != null && !TextUtils.isEmpty(listBean.getFriend().getFriendid())) {
                    OtherCenterActivity.goOtherCenter(listBean.getFriend().getFriendid(), mContext);
                }
            });
            // The tag always ends up holding the bean now bound to this swipe layout. Reading the
            // previous tag first tells whether a listener was already attached to this view.
            Object boundBean = do_chat_friends.getTag(R.id.do_chat_friends);
            do_chat_friends.setTag(R.id.do_chat_friends, listBean);
            // The listener is added only on a layout's first bind, so recycled rows don't pile up
            // listeners. It reads the bean from the tag at click time instead of capturing
            // listBean, so a reused view opens the chat for the friend it currently shows.
            if (boundBean == null) do_chat_friends.addListener(new SwipeDragLayout.SwipeListener() {
                @Override
                public void onUpdate(SwipeDragLayout layout, float progress) {
                }

                @Override
                public void onOpened(SwipeDragLayout layout) {
                }

                @Override
                public void onClosed(SwipeDragLayout layout) {
                }

                @Override
                public void onClick(SwipeDragLayout layout) {
                    FriendBean bean = (FriendBean) layout.getTag(R.id.do_chat_friends);
                    if (!ClickUtils.isFastClick() && bean != null && bean.getFriend() != null)
                        RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, bean.getFriend().getFriendid(), bean.getFriend().getNickname());
                }
            });
            // Deleting goes through the presenter's unFollow with the friend id. This listener
            // itself does not remove the row from the data list.
            delete_friends.setOnClickListener(v -> {
                if (mFollowPresenter != null && listBean.getFriend() != null) {
                    mFollowPresenter.unFollow(listBean.getFriend().getFriendid());
                }
            });
        }

    }

    @Override
    public long getHeaderId(int position) {
        // Beans whose first letter starts with the same character share one header id, since the
        // id is that character's code (for example 'A' gives 65). getFirstLetter must be non-empty
        // for every bean, including the one at position 0, or charAt(0) throws.
        return getDatas().get(position).getFirstLetter().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_friend_list_sticky, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header computed for position 0 sits above the entry row, so it is hidden and given
        // height 0 to take no space.
        if (position == 0) {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.getLayoutParams().height = 0;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            // The cast relies on view_friend_list_sticky having a TextView as its root, since that
            // inflated view is the holder's itemView.
            TextView textView = (TextView) holder.itemView;
            textView.setText(String.valueOf(getDatas().get(position).getFirstLetter()));
        }
    }
}
