/*
 * Binds store search results into view_search_store_item rows, showing image, store name, discount
 * name, star rating, sold date, price and an area/distance line, and hiding optional views when
 * their data is missing. A tap builds a ShareBean from the store's name, discount name, share URL
 * and image, then opens the store page through ProtocolUtils.goYummyStoreInfo using the store's
 * sid.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.SearchStoreListResult;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchStoreListAdapter extends CommonRecyclerAdapter<SearchStoreListResult.ListBean> {

    private String str_before_discount_per_capita;


    public SearchStoreListAdapter(Context context, List<SearchStoreListResult.ListBean> datas) {
        super(context, R.layout.view_search_store_item, datas);
        // The format string is read once here and applied in convert, with the price passed as a
        // single string argument.
        str_before_discount_per_capita = context.getResources().getString(R.string.str_before_discount_per_capita);
    }


    @Override
    protected void convert(ViewHolder holder, SearchStoreListResult.ListBean bean, int position) {

        FrescoUtils.display((SimpleDraweeView) holder.getView(R.id.sdv_img), bean.getImg_url());

        holder.setText(R.id.tv_title, bean.getStorename());

        holder.setText(R.id.tv_subtitle, bean.getDiscount_name());

        RatingBar rb_star = (RatingBar) holder.getView(R.id.rb_star);
        float score = 0;
        // A null or non-numeric score makes the parse throw, which leaves score at 0 and hides the
        // bar; for example, "4.5" shows four and a half stars, and "0" or "" hides it.
        try {
            score = (float) Double.parseDouble(bean.getScoreAvg());
        } catch (Exception e) {

        }

        if (score > 0) {
            rb_star.setVisibility(View.VISIBLE);
            rb_star.setRating(score);
        } else {
            rb_star.setVisibility(View.GONE);
        }

        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);

        if (TextUtils.isEmpty(bean.getSoldDateStr())) {
            tv_date.setVisibility(View.GONE);
        } else {
            tv_date.setVisibility(View.VISIBLE);
            tv_date.setText(bean.getSoldDateStr());
        }
        // A null price hides the view; otherwise the price is turned into a string and placed into
        // the format.
        if (bean.getPrice() != null) {
            tv_price.setVisibility(View.VISIBLE);
            tv_price.setText(String.format(str_before_discount_per_capita, bean.getPrice() + ""));
        } else {
            tv_price.setVisibility(View.GONE);
        }

        // Example: area "A" and distance "1.2km" give "A  1.2km"; an empty area gives "1.2km"
        // alone. With no distance object the text is set to "" so a recycled row keeps no old
        // value.
        if (bean.getGetDistance() != null) {
            if (!TextUtils.isEmpty(bean.getGetDistance().getArea())) {
                holder.setText(R.id.tv_area_distances, bean.getGetDistance().getArea() + "  " + bean.getGetDistance().getDistance());
            } else {
                holder.setText(R.id.tv_area_distances, bean.getGetDistance().getDistance());
            }
        } else {
            holder.setText(R.id.tv_area_distances, "");
        }

        holder.getConvertView().setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }

            String sid = bean.getSid();

            // The same share URL built from sid fills two of the ShareBean constructor's
            // positions.
            ShareBean shareBean = new ShareBean(bean.getStorename(), bean.getDiscount_name(),
                    ChengDuYanApi.getYummyStoreShareUrl(sid), bean.getImg_url(), ChengDuYanApi.getYummyStoreShareUrl(sid));

            ProtocolUtils.goYummyStoreInfo(mContext, sid, shareBean);
        });
    }
}
