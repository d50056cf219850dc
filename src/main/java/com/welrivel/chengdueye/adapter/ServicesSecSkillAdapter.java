/*
 * Binds each flash-sale item to a row showing its first photo, a start-time status, title and
 * price, and opens the item's detail page on tap. The start time, given in seconds, picks one of
 * three states. Within a day of now, the row shows a running countdown. Further ahead, it shows a
 * formatted start time. Otherwise it shows a status label chosen by whether goods_number parses to
 * a positive count.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.ServiceData;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.DateTimeUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.views.MiaoShaDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ServicesSecSkillAdapter extends CommonRecyclerAdapter<ServiceData.GoodsInfoBean.ListBeanXX> {

    public ServicesSecSkillAdapter(Context context, List<ServiceData.GoodsInfoBean.ListBeanXX> datas) {
        super(context, R.layout.view_service_sec_skill_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ServiceData.GoodsInfoBean.ListBeanXX bean, int position) {
        // Only the first photo is shown. With no photos, the image view is cleared.
        if (bean.photos != null && bean.photos.size() > 0) {
            FrescoUtils.display((SimpleDraweeView) holder.getView(R.id.sdv_img), bean.photos.get(0));
        } else {
            ((SimpleDraweeView) holder.getView(R.id.sdv_img)).setImageURI((Uri) null);
        }

        // If start_time fails to parse, leftTime stays 0, which falls inside the countdown window
        // below.
        long leftTime = 0;
        try {
            leftTime = DateTimeUtils.getLeftTime(Long.parseLong(bean.start_time) * 1000);
        } catch (Exception e) {
        }
        CountdownView cv_timer = holder.getView(R.id.cv_timer);
        cv_timer.setTag(R.id.cv_timer, position);
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, and both ends of the window are included.
        if (leftTime >= 0 && leftTime <= 24 * 60 * 60 * 1000) {
            holder.getView(R.id.tv_title).setVisibility(View.GONE);

            cv_timer.setVisibility(View.VISIBLE);
            cv_timer.start(leftTime);
            // When the countdown ends, the timer hides and the title shows one of two fixed
            // labels: the first when goods_number parses to a number above 0, the second for zero,
            // negative or unparsable stock.
            cv_timer.setOnCountdownEndListener(cv -> {
                cv_timer.setVisibility(View.GONE);
                Integer goodsNum = null;
                try {
                    goodsNum = Integer.parseInt(bean.goods_number);
                } catch (Exception e) {
                }
                holder.setText(R.id.tv_title, goodsNum != null && goodsNum > 0 ? "进行中" : "已售罄");
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            });
        } else {
            // Stopping first keeps a recycled row from carrying on a countdown started for another
            // item.
            cv_timer.stop();
            cv_timer.setVisibility(View.GONE);
            Integer goodsNum = null;
            try {
                goodsNum = Integer.parseInt(bean.goods_number);
            } catch (Exception e) {
            }
            if (leftTime > 24 * 60 * 60 * 1000) {
                // This second parse cannot throw here, since leftTime exceeds a day only when
                // start_time parsed above.
                holder.setText(R.id.tv_title, DateTimeUtils.getMMDDHH(Long.parseLong(bean.start_time) * 1000));
            } else {
                holder.setText(R.id.tv_title, goodsNum != null && goodsNum > 0 ? "进行中" : "已售罄");
            }
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_subtitle, bean.title);
        holder.setText(R.id.tv_price, bean.goods_price);
        // Only the first row shows the left spacer view.
        holder.getView(R.id.v_left).setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        holder.getConvertView().setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {// 防止被快速点击
                Intent intent = new Intent(mContext, MiaoShaDetailActivity.class);
                intent.putExtra("MiaoShaDetailActivity.key", bean.gid);
                mContext.startActivity(intent);
                UMengStatUtils.onEvent("serve_seckill");
            }
        });
    }
}
