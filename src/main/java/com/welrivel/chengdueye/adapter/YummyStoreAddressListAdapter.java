/*
 * Binds each of a store's addresses with its title and street address. The first row also carries
 * a label with the total number of addresses. Each row offers two actions, calling the store's
 * phone and opening a map at the store's coordinates, and each action logs its own statistics
 * event.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.ShopMarkerBean;
import com.welrivel.chengdueye.bean.YummyStoreInfoData;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.views.MapActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 美食详情->地址
 */

public class YummyStoreAddressListAdapter extends CommonRecyclerAdapter<YummyStoreInfoData.DataBean.AddressBean> {
    public YummyStoreAddressListAdapter(Context context, List<YummyStoreInfoData.DataBean.AddressBean> datas) {
        super(context, R.layout.view_yummy_store_address_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, YummyStoreInfoData.DataBean.AddressBean bean, int position) {
        TextView tv_address_num = holder.getView(R.id.tv_address_num);
        // Only the first row shows the count and so acts as a header; with three addresses it
        // reads "3店通用".
        if (position == 0) {
            tv_address_num.setVisibility(View.VISIBLE);
            tv_address_num.setText(mDatas.size() + "店通用");
        } else {
            tv_address_num.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_subtitle, bean.getAddress());

        holder.getView(R.id.rl_callTel).setOnClickListener((v) -> {
            // Repeated fast taps are dropped before the call is placed and the event is logged.
            if (!ClickUtils.isFastClick()) {
                CommonUtils.callPhone(mContext, bean.getTel());
                UMengStatUtils.onEvent("4_detail_phone");
            }
        });
        holder.getView(R.id.fl_openMap).setOnClickListener((v) -> {
            // Latitude and longitude arrive as strings. A null or non-numeric value throws during
            // parsing, and the catch below shows a toast instead of opening the map.
            try {
                Double lat = Double.parseDouble(bean.getLat());
                Double lng = Double.parseDouble(bean.getLng());
                MapActivity.openMap(mContext, new ShopMarkerBean(bean.getTitle()
                        , bean.getAddress(), lat, lng));
            } catch (Exception e) {
                ToastUtil.showShort("打开地图失败");
            }
            // This runs after the try block, so the event counts every tap whether or not the map
            // opened.
            UMengStatUtils.onEvent("4_detail_address");
        });
    }
}
