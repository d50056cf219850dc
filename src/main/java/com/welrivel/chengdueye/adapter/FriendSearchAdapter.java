/*
 * Lists friend-search results, and each row has add and cancel icons that call the presenter's
 * follow or unFollow with the row's uid. Each bound row also subscribes to AddFriendEvent on RxBus
 * and swaps its icons when the event's friend id matches its uid, so the icons track the outcome
 * of those calls. setSomeData must supply the presenter and the CompositeSubscription before rows
 * are bound, because convert adds every row subscription to that composite.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.FriendBaseBean;
import com.welrivel.chengdueye.event.AddFriendEvent;
import com.welrivel.chengdueye.presenter.FollowPresenter;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class FriendSearchAdapter extends CommonRecyclerAdapter<FriendBaseBean.ListBean> {
    private FollowPresenter mFollowPresenter;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Keeps the live event subscription per holder. The weak keys let the map drop holders that
     * nothing else references any more.
     */
    private final Map<ViewHolder, Subscription> mRowSubscriptions = new WeakHashMap<>();

    public FriendSearchAdapter(Context context, List<FriendBaseBean.ListBean> datas) {
        super(context, R.layout.view_friend_child_item, datas);
    }

    public void setSomeData(FollowPresenter followPresenter, CompositeSubscription compositeSubscription) {
        mFollowPresenter = followPresenter;
        mCompositeSubscription = compositeSubscription;
    }

    @Override
    protected void convert(ViewHolder holder, FriendBaseBean.ListBean listBean, int position) {
        View itemView = holder.getView(R.id.fl_item);
        TextView footerView = (TextView) holder.getView(R.id.tv_count);

        ImageView icon_add_friend = (ImageView) holder.getView(R.id.icon_add_friend);
        ImageView icon_cancel_friend = (ImageView) holder.getView(R.id.icon_cancel_friend);
        TextView tv_nickName = (TextView) holder.getView(R.id.tv_nickName);
        // A recycled holder still carries the subscription made for its previous user.
        // Unsubscribing it and taking it out of the composite stops old events from flipping these
        // icons and keeps the composite from growing on every bind.
        Subscription oldSubscription = mRowSubscriptions.remove(holder);
        if (oldSubscription != null) {
            oldSubscription.unsubscribe();
            mCompositeSubscription.remove(oldSubscription);
        }
        if (listBean != null) {
            footerView.setVisibility(View.GONE);
            itemView.setVisibility(View.VISIBLE);
            FrescoUtils.display((SimpleDraweeView) holder.getView(R.id.sdv_header), listBean.getAvatar());
            // getNickname() must be non-null here, or trim() throws.
            tv_nickName.setText(listBean.getNickname().trim());
            // Each bind starts in the not-yet-followed state, and only a matching AddFriendEvent
            // switches the row to the cancel icon.
            icon_add_friend.setVisibility(View.VISIBLE);
            icon_cancel_friend.setVisibility(View.GONE);
            icon_add_friend.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(listBean.getUid())) {
                    mFollowPresenter.follow(listBean.getUid());
                }
            });
            icon_cancel_friend.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(listBean.getUid())) {
                    mFollowPresenter.unFollow(listBean.getUid());
                }
            });
            // Swap the add/cancel icons when the follow state of this user changes
            Subscription rowSubscription = RxBus.getDefault().toObserverable(AddFriendEvent.class)
                    .subscribe(addFriendEvent -> {
                        // Events for other users are ignored: an event with friend id "42" changes
                        // only the row whose uid is "42". isFriends() true shows the cancel icon,
                        // and false shows the add icon again.
                        if (!TextUtils.isEmpty(addFriendEvent.getFriendId()) && addFriendEvent.getFriendId().equals(listBean.getUid())) {
                            if (addFriendEvent.isFriends()) {
                                icon_add_friend.setVisibility(View.GONE);
                                icon_cancel_friend.setVisibility(View.VISIBLE);
                            } else {
                                icon_add_friend.setVisibility(View.VISIBLE);
                                icon_cancel_friend.setVisibility(View.GONE);
                            }
                        }
                    });
            mCompositeSubscription.add(rowSubscription);
            mRowSubscriptions.put(holder, rowSubscription);
        } else {
            // A null bean acts as the empty-result marker. When it is the only item, the row hides
            // the user layout and shows the no-result message; with other items present, the row's
            // visibility is left unchanged.
            if (getItemCount() == 1) {
                itemView.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                footerView.setText("没有搜到相关好友");
            }
        }
    }

}
