/*
 * Binds each of today's stores to a row with name, discount text and cover image. A tap that
 * passes the fast-click check opens the store detail page through ProtocolUtils.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.ServiceData;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ServicesTodayAdapter extends CommonRecyclerAdapter<ServiceData.TodayStoreBean> {

    public ServicesTodayAdapter(Context context, List<ServiceData.TodayStoreBean> datas) {
        super(context, R.layout.view_service_today_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ServiceData.TodayStoreBean todayStoreBean, int position) {
        holder.setText(R.id.tv_title, todayStoreBean.storename);
        holder.setText(R.id.tv_subtitle, todayStoreBean.discount_name);
        FrescoUtils.display((SimpleDraweeView) holder.getView(R.id.sdv_img), todayStoreBean.index_img);

        // The ShareBean gets the store's share link, built from its id, in both the third and
        // fifth slots, along with the name, discount and cover image, and the tap is then logged
        // under the "4_fare_now" event.
        holder.getConvertView().setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {// 防止被快速点击
                String sid = todayStoreBean.sid;
                ShareBean shareBean = new ShareBean(todayStoreBean.storename, todayStoreBean.discount_name, ChengDuYanApi.getYummyStoreShareUrl(sid), todayStoreBean.index_img, ChengDuYanApi.getYummyStoreShareUrl(sid));
                ProtocolUtils.goYummyStoreInfo(mContext, sid, shareBean);
                UMengStatUtils.onEvent("4_fare_now");
            }
        });
    }
}
