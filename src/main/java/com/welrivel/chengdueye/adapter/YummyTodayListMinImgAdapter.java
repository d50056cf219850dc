/*
 * Binds today's store entries to a small-image row layout, filling the image, name, discount,
 * formatted price and distance. The sold-date label picks the badge: "今天" shows only the iv_today
 * image, while any other non-empty label appears as a text tag, with the weekday beside it when
 * present. Tapping the area opens SearchYummyStoreActivity with the area as the search term. A row
 * tap not rejected by ClickUtils opens the store detail with a ShareBean and logs a UMeng event.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.bean.YummyStoreTodayListData;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.views.SearchYummyStoreActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YummyTodayListMinImgAdapter extends CommonRecyclerAdapter<YummyStoreTodayListData.ListBean> {
    /**
     * The per-capita price pattern is loaded once from resources at construction and reused by
     * every convert call.
     */
    private String str_before_discount_per_capita;

    public YummyTodayListMinImgAdapter(Context context, List<YummyStoreTodayListData.ListBean> datas) {
        super(context, R.layout.view_yummy_today_minimg_item, datas);

        str_before_discount_per_capita = context.getResources().getString(R.string.str_before_discount_per_capita);

    }

    @Override
    protected void convert(ViewHolder holder, YummyStoreTodayListData.ListBean bean, int position) {

        SimpleDraweeView simpleDraweeView = holder.getView(R.id.sdv_img);

        //图片加载
        FrescoUtils.display(simpleDraweeView, bean.getImg_url());

        holder.setText(R.id.tv_title, bean.getStorename());
        holder.setText(R.id.tv_subtitle, bean.getDiscount_name());
        holder.setText(R.id.tv_price, String.format(str_before_discount_per_capita, bean.getPrice()));
        // Distance text is set directly, without the empty check used for the other optional
        // views, so this view keeps whatever visibility the layout gives it.
        holder.setText(R.id.tv_distance, bean.getGetDistance().getDistance());

        TextView tv_tag = holder.getView(R.id.tv_tag);
        TextView tv_week = holder.getView(R.id.tv_week);
        TextView tv_address = holder.getView(R.id.tv_address);
        ImageView iv_today = holder.getView(R.id.iv_today);

        // The label is compared using the literal's equals, so a null label falls to the else
        // branch, where TextUtils.isEmpty hides the tag.
        String tagStr = bean.getSoldDateStr();

        //判断售卖日期是否为今天
        if ("今天".equals(tagStr)) {
            iv_today.setVisibility(View.VISIBLE);
            tv_tag.setVisibility(View.GONE);
            tv_week.setVisibility(View.GONE);
        } else {

            // Tag and weekday are decided independently: label "明天" with an empty weekday shows
            // only the tag, and an empty label with weekday "周三" shows only the weekday.
            iv_today.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(tagStr)) {
                tv_tag.setText(tagStr);
                tv_tag.setVisibility(View.VISIBLE);
            } else {
                tv_tag.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getWeekday())) {
                tv_week.setText(bean.getWeekday());
                tv_week.setVisibility(View.VISIBLE);
            } else {
                tv_week.setVisibility(View.GONE);
            }
        }


        String area = bean.getGetDistance().getArea();
        // Visibility is set on both branches because recycled rows keep the state of the store
        // they showed before.
        if (!TextUtils.isEmpty(area)) {
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText(area);

            //地址搜索
            tv_address.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, SearchYummyStoreActivity.class);
                intent.putExtra("SearchYummyStoreActivityKey", area);
                mContext.startActivity(intent);
            });
        } else {
            tv_address.setVisibility(View.GONE);
        }

        //条目监听
        holder.getConvertView().setOnClickListener(view -> {
            // Repeat taps inside the interval ClickUtils tracks are dropped, so one tap opens the
            // detail page once.
            if (!ClickUtils.isFastClick()) {
                String sid = bean.getSid();
                // The share URL built from sid is used both as the third and the fifth argument,
                // around the store name, discount name and image URL.
                ShareBean shareBean = new ShareBean(bean.getStorename(),
                        bean.getDiscount_name(),
                        ChengDuYanApi.getYummyStoreShareUrl(sid),
                        bean.getImg_url(),
                        ChengDuYanApi.getYummyStoreShareUrl(sid));
                ProtocolUtils.goYummyStoreInfo(mContext,sid,shareBean);

                //友盟统计
                UMengStatUtils.onEvent("4_fare_now");
            }


        });

    }
}
