/*
 * Shows member-only deals as cards in a refreshable RecyclerView; an entry of type 1 becomes a
 * narrower look-more tile instead of a product card. onBindViewHolder sizes each card from the
 * screen width and fills the photo, price and title. It also picks what the time area shows from
 * the start time: a live countdown within 24 hours of the start, otherwise the start date or a
 * stock status. A tap, filtered by ClickUtils.isFastClick, opens either the deal list fragment or
 * the detail activity for the tapped deal.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.FindNovelData;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.DateTimeUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.MiaoShaDetailActivity;
import com.welrivel.chengdueye.views.fragment.MiaoShaListFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FindNovelVipAdapter extends BaseRecyclerAdapter<FindNovelVipAdapter.SimpleAdapterViewHolder> {
    private List<FindNovelData.memberBean> list;
    private int smallCardHeight;
    private int largeCardHeight;
    private Context mContext;
    private int windowWidth;

    public FindNovelVipAdapter(List<FindNovelData.memberBean> list, Context context) {
        this.list = list;
        mContext = context;
        largeCardHeight = CommonUtils.dip2px(context, 250);
        smallCardHeight = CommonUtils.dip2px(context, 100);
        // Screen width minus 20dp; all card sizes below are cut from this width.
        windowWidth = CommonUtils.getWindowWidth(context) - CommonUtils.dip2px(context, 20);
    }


    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_find_novel_vip_item, parent, false);

        return new SimpleAdapterViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position, boolean isItem) {
        FindNovelData.memberBean item = list.get(position);
        // Type 1 hides the product views and shows the look-more view, and the other branch does
        // the reverse. Both branches set both visibilities, so either kind of entry can reuse a
        // holder.
        if (item.type == 1) {
            holder.item.setVisibility(View.GONE);
            holder.lookMore.setVisibility(View.VISIBLE);
            // This tile has the same height as a product card but is narrower. With windowWidth
            // 1060: 1060 / 7 = 151, the height is 151 * 2 = 302, and the width is (int) (151 *
            // 1.3) = 196.
            holder.rootView.getLayoutParams().height = windowWidth / 7 * 2;
            holder.rootView.getLayoutParams().width = (int) ((windowWidth / 7) * 1.3);
        } else {
            holder.item.setVisibility(View.VISIBLE);
            holder.lookMore.setVisibility(View.GONE);
            FrescoUtils.display(holder.sdv_img, item.getPhotos()[0]);
            holder.text_money.setText(item.getMarket_price());
            holder.text_title.setText(item.getTitle());

            // Product cards are square, two sevenths of windowWidth, with the integer division
            // done first.
            holder.rootView.getLayoutParams().height = windowWidth / 7 * 2;
            holder.rootView.getLayoutParams().width = windowWidth / 7 * 2;
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = CommonUtils.dip2px(mContext, 6);
            // Every card except the last gets a 6dp right gap, so no trailing space follows the
            // final card. These margins apply only on Lollipop and newer.
            if (position + 1 != getAdapterItemCount()) {
                layoutParams.rightMargin = CommonUtils.dip2px(mContext, 6);
            } else {
                layoutParams.rightMargin = 0;
            }
            layoutParams.bottomMargin = CommonUtils.dip2px(mContext, 6);
        }

        holder.rootView.setTag(R.id.card_view, item);
        // The item is read back from the view tag at tap time, so the listener acts on whatever
        // entry the card currently shows.
        holder.rootView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                FindNovelData.memberBean tappedItem = (FindNovelData.memberBean) v.getTag(R.id.card_view);
                if (tappedItem != null) {
                    if (tappedItem.getType() == 1) {
                        SimpleListFragmentCoordinator.getInstance().showFragment(mContext, new MiaoShaListFragment(), "会员专享");
                        UMengStatUtils.onEvent("serve_all_seckill");
                    } else {
                        Intent intent = new Intent(mContext, MiaoShaDetailActivity.class);
                        // The detail activity receives the deal's gid under the key
                        // "MiaoShaDetailActivity.key".
                        intent.putExtra("MiaoShaDetailActivity.key", tappedItem.getGid());
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        long leftTime = 0;
        try {
            // start_time holds seconds; it is multiplied by 1000 into milliseconds before being
            // passed to DateTimeUtils.getLeftTime.
            leftTime = DateTimeUtils.getLeftTime(Long.parseLong(item.getStart_time()) * 1000);
        } catch (Exception e) {
            // an unparsable start time leaves leftTime at 0
        }

        holder.cv_timer.setTag(R.id.cv_timer, position);
        // Reset to visible on every bind because an earlier bind of this recycled holder may have
        // hidden it.
        holder.daojishi.setVisibility(View.VISIBLE);

        // Within 24 hours of the start: show a countdown
        if (leftTime >= 0 && leftTime <= 24 * 60 * 60 * 1000) {
            // Both bounds of the 24-hour window (86,400,000 ms) are inclusive. So leftTime 0, as
            // left by an unparsable start time, also takes this branch and starts the timer with
            // 0.
            holder.start.setVisibility(View.GONE);
            holder.cv_timer.setVisibility(View.VISIBLE);
            holder.cv_timer.start(leftTime);
            // When the countdown ends, the timer is hidden and replaced by the in-progress or
            // sold-out label chosen from goods_number. If goods_number is empty, the whole time
            // area is hidden instead. The listener is set again on every bind.
            holder.cv_timer.setOnCountdownEndListener(cv -> {
                holder.cv_timer.setVisibility(View.GONE);
                if (TextUtils.isEmpty(item.getGoods_number()))
                    holder.daojishi.setVisibility(View.GONE);
                else {
                    int goNum = Integer.parseInt(item.getGoods_number());

                    holder.start.setText(goNum > 0 ? "进行中" : "已售罄");
                    holder.start.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // A recycled holder may still be running a countdown from its previous item, so the
            // timer is stopped before it is hidden.
            holder.cv_timer.stop();
            holder.cv_timer.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getGoods_number()))
                holder.daojishi.setVisibility(View.GONE);
            else {
                int goNum = Integer.parseInt(item.getGoods_number());

                // A start more than 24 hours ahead shows the formatted start time. A negative
                // leftTime shows the in-progress label when goods_number is above 0 and the
                // sold-out label otherwise.
                if (leftTime > 24 * 60 * 60 * 1000) {
                    holder.start.setText(DateTimeUtils.getMMDDHH(Long.parseLong(item.getStart_time()) * 1000));
                } else {
                    holder.start.setText(goNum > 0 ? "进行中" : "已售罄");
                }


                holder.start.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {

        return new SimpleAdapterViewHolder(view, false);
    }

    /**
     * Keeps the caller's list object rather than a copy and redraws every card.
     */
    public void setData(List<FindNovelData.memberBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView sdv_img;
        public View rootView;
        public int position;

        public TextView text_money;
        public TextView start;

        public TextView text_title;

        public RelativeLayout daojishi;

        public CountdownView cv_timer;

        public View lookMore;
        public View item;

        /**
         * true, passed from onCreateViewHolder, looks up all child views; false, passed from
         * getViewHolder, leaves them null.
         */
        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                sdv_img = (SimpleDraweeView) itemView.findViewById(R.id.sdv_img);
                start = (TextView) itemView.findViewById(R.id.start);
                text_money = (TextView) itemView.findViewById(R.id.text_money);
                text_title = (TextView) itemView.findViewById(R.id.text_title);

                rootView = itemView.findViewById(R.id.card_view);

                item = itemView.findViewById(R.id.recycler_view_test_item_person_view);
                lookMore = itemView.findViewById(R.id.lookMore);

                cv_timer = (CountdownView) itemView.findViewById(R.id.cv_timer);
                daojishi = (RelativeLayout) itemView.findViewById(R.id.daojishi);
            }

        }
    }

    public void insert(FindNovelData.memberBean person, int position) {
        insert(list, person, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * A position at or past the end returns null rather than throwing.
     */
    public FindNovelData.memberBean getItem(int position) {
        if (position < list.size()) {
            return list.get(position);
        } else {
            return null;
        }
    }
}
