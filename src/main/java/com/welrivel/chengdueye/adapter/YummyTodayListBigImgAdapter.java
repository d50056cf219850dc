/*
 * Binds today's store entries to a large-image row layout, filling the image, name, discount and
 * formatted price. A star rating is shown only when the average score parses to a positive whole
 * number, and the distance and area views are shown only when they have text. Tapping the area
 * opens SearchYummyStoreActivity with that area as the search term. Tapping the row, unless
 * ClickUtils reports a fast repeat, builds a ShareBean, opens the store detail through
 * ProtocolUtils and logs a UMeng event.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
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

public class YummyTodayListBigImgAdapter extends CommonRecyclerAdapter<YummyStoreTodayListData.ListBean> {
    /**
     * Format patterns are read from resources once in the constructor, so convert does not look
     * them up for every row.
     */
    private String str_before_discount_per_capita;
    private String str_follow;
    private String str_distance;

    public YummyTodayListBigImgAdapter(Context context, List<YummyStoreTodayListData.ListBean> datas) {
        super(context, R.layout.view_yummy_today_bigimg_item, datas);

        str_before_discount_per_capita = context.getResources().getString(R.string.str_before_discount_per_capita);
        str_follow = context.getResources().getString(R.string.str_follow);
        str_distance = context.getResources().getString(R.string.str_distance);

    }

    @Override
    protected void convert(ViewHolder holder, YummyStoreTodayListData.ListBean bean, int position) {

        SimpleDraweeView simpleDraweeView = holder.getView(R.id.sdv_img);

        //图片加载
        FrescoUtils.display(simpleDraweeView, bean.getImg_url());

        holder.setText(R.id.tv_title, bean.getStorename());
        holder.setText(R.id.tv_subtitle, bean.getDiscount_name());
        // The price is put into the resource pattern with String.format, so the pattern's
        // placeholder has to accept the type that getPrice returns.
        holder.setText(R.id.tv_price, String.format(str_before_discount_per_capita, bean.getPrice()));
        RatingBar rb_star = holder.getView(R.id.rb_star);
        // The score stays 0 when it is null or not a plain integer: "4" gives four stars, while
        // "4.5" makes parseInt throw, leaving 0 and hiding the bar.
        int starCount = 0;
        try {
            starCount = Integer.parseInt(bean.getScoreAvg());
        } catch (Exception e) {
            // 评分无法解析时按 0 处理
        }
        // Every branch sets visibility explicitly because RecyclerView reuses row views, and a
        // view hidden for one store would otherwise stay hidden for the next.
        if (starCount > 0) {
            rb_star.setVisibility(View.VISIBLE);
            rb_star.setRating(starCount);
        } else {
            rb_star.setVisibility(View.GONE);
        }

        TextView tv_distance = holder.getView(R.id.tv_distance);
        TextView tv_address = holder.getView(R.id.tv_address);

        //判断显示几个位置信息
        if (TextUtils.isEmpty(bean.getGetDistance().getDistance())) {
            tv_distance.setVisibility(View.GONE);
        } else {
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(bean.getGetDistance().getDistance());
        }

        String area = bean.getGetDistance().getArea();

        if (!TextUtils.isEmpty(area)) {
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText(area);

            //地址搜索
            tv_address.setOnClickListener(view -> {
                // The area goes under the extra key SearchYummyStoreActivityKey, and the receiving
                // screen needs the same key to read the term.
                Intent intent = new Intent(mContext, SearchYummyStoreActivity.class);
                intent.putExtra("SearchYummyStoreActivityKey", area);
                mContext.startActivity(intent);
            });
        } else {
            tv_address.setVisibility(View.GONE);
        }

        //条目监听
        holder.getConvertView().setOnClickListener(view -> {
            // Taps that ClickUtils counts as too quick after the previous one are ignored, so the
            // detail page is not opened twice.
            if (!ClickUtils.isFastClick()) {

                String sid = bean.getSid();
                // The same URL built from sid fills the third and fifth arguments; the store name
                // and discount name form the first two, and the image URL the fourth.
                ShareBean shareBean = new ShareBean(bean.getStorename(),
                        bean.getDiscount_name(),
                        ChengDuYanApi.getYummyStoreShareUrl(sid),
                        bean.getImg_url(),
                        ChengDuYanApi.getYummyStoreShareUrl(sid));
                ProtocolUtils.goYummyStoreInfo(mContext, sid, shareBean);

                //友盟统计
                UMengStatUtils.onEvent("4_fare_now");
            }
        });

    }
}
