/*
 * Binds each hot-store entry to a row of view_service_hot_item, showing its cover image, a rank
 * badge for the top three rows, name, discount, either star rating or view count, area, price and
 * distance. The three format strings are read from resources once in the constructor and filled
 * per row with String.format. Every optional view is set both ways, shown with content or hidden
 * or cleared, because recycled rows would otherwise keep an earlier store's values. Tapping the
 * area opens a store search for that area, and tapping the row opens the store's detail page and
 * logs an analytics event.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.bean.YummyStoreHotListData;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.views.SearchYummyStoreActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicesHotAdapter extends CommonRecyclerAdapter<YummyStoreHotListData.ListBean> {
    /**
     * Format templates loaded once from resources; each is filled with one value per row in
     * convert.
     */
    private String str_before_discount_per_capita, str_follow, str_distance;

    public ServicesHotAdapter(Context context, List<YummyStoreHotListData.ListBean> datas) {
        super(context, R.layout.view_service_hot_item, datas);
        str_before_discount_per_capita = context.getResources().getString(R.string.str_before_discount_per_capita);
        str_follow = context.getResources().getString(R.string.str_follow);
        str_distance = context.getResources().getString(R.string.str_distance);
    }

    @Override
    protected void convert(ViewHolder holder, YummyStoreHotListData.ListBean hotBean, int position) {
        FrescoUtils.display((SimpleDraweeView) holder.getView(R.id.sdv_img), hotBean.getIndex_img());

        ImageView iv_fore_background = holder.getView(R.id.iv_fore_background);
        // Positions 0, 1 and 2 get their own badge; any other position clears the image so a
        // recycled row does not keep a badge from its old position.
        if (position == 0) {
            iv_fore_background.setImageResource(R.mipmap.ic_hot_0);
        } else if (position == 1) {
            iv_fore_background.setImageResource(R.mipmap.ic_hot_1);
        } else if (position == 2) {
            iv_fore_background.setImageResource(R.mipmap.ic_hot_2);
        } else {
            iv_fore_background.setImageDrawable(null);
        }
        holder.setText(R.id.tv_title, hotBean.getStorename());
        holder.setText(R.id.tv_subtitle, hotBean.getDiscount_name());
        TextView tv_focus = holder.getView(R.id.tv_focus);
        RatingBar rb_star = holder.getView(R.id.rb_star);
        // A null, empty or non-numeric average leaves score at 0: for example "4.5" gives a rating
        // of 4.5, while "" falls through to the view-count text.
        float score = 0;
        try {
            score = (float) Double.parseDouble(hotBean.getScoreAvg());
        } catch (Exception e) {
        }

        // A score of exactly 0 or below counts as no rating, so the view count is shown instead of
        // stars.
        if (score > 0) {
            tv_focus.setVisibility(View.GONE);
            rb_star.setVisibility(View.VISIBLE);
            rb_star.setRating(score);
        } else {
            tv_focus.setVisibility(View.VISIBLE);
            rb_star.setVisibility(View.GONE);
            tv_focus.setText(String.format(str_follow, hotBean.getViews()));
        }

        TextView tv_address = holder.getView(R.id.tv_address);
        TextView tv_price = holder.getView(R.id.tv_price);
        if (hotBean.getGetDistance() != null && !TextUtils.isEmpty(hotBean.getGetDistance().getArea())) {
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText(hotBean.getGetDistance().getArea());
            // The listener reads the area again from the bean when tapped and sends it as the
            // search extra.
            tv_address.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, SearchYummyStoreActivity.class);
                intent.putExtra("SearchYummyStoreActivityKey", hotBean.getGetDistance().getArea());
                mContext.startActivity(intent);
            });
        } else {
            tv_address.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(hotBean.getPrice())) {
            tv_price.setVisibility(View.GONE);
        } else {
            tv_price.setVisibility(View.VISIBLE);
            tv_price.setText(String.format(str_before_discount_per_capita, hotBean.getPrice()));
        }
        // The distance text is filled only when the distance object carries a non-empty value, and cleared otherwise.
        if (hotBean.getGetDistance() != null && !TextUtils.isEmpty(hotBean.getGetDistance().getDistance())) {
            holder.setText(R.id.tv_distances, String.format(str_distance, hotBean.getGetDistance().getDistance()));
        } else {
            holder.setText(R.id.tv_distances, "");
        }

        // The share link is built from the store id and passed twice to ShareBean, and the event
        // carries the store name under "storename".
        holder.getConvertView().setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {// 防止被快速点击
                String sid = hotBean.getSid();
                ShareBean shareBean = new ShareBean(hotBean.getStorename(), hotBean.getDiscount_name(), ChengDuYanApi.getYummyStoreShareUrl(sid), hotBean.getIndex_img(), ChengDuYanApi.getYummyStoreShareUrl(sid));
                ProtocolUtils.goYummyStoreInfo(mContext, sid, shareBean);

                Map<String, String> eventMap = new HashMap<>();
                eventMap.put("storename", hotBean.getStorename());
                UMengStatUtils.onEventWithData("serve_hot_shop", eventMap);
            }
        });
    }
}
