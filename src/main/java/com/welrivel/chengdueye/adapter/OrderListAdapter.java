/*
 * Binds each OrderListData list entry to the view_order row: the first product photo, the title,
 * the brand name and a ready-made status string.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.net.Uri;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.OrderListData;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderListAdapter extends CommonRecyclerAdapter<OrderListData.OrderAllBean.ListBean> {
    /**
     * The list is passed to the base adapter unchanged, and this class keeps no reference of its
     * own.
     */
    public OrderListAdapter(Context context, List<OrderListData.OrderAllBean.ListBean> items) {
        super(context, R.layout.view_order, items);
    }

    @Override
    protected void convert(ViewHolder holder, OrderListData.OrderAllBean.ListBean listBean, int position) {
        SimpleDraweeView order_image = holder.getView(R.id.order_image);
        // Shows the first photo only. With a null or empty list the image view is cleared.
        if (listBean.photos!=null &&listBean.photos.size()>0){
            FrescoUtils.display(order_image,listBean.photos.get(0));
        } else {
            order_image.setImageURI((Uri) null);
        }
        // The three texts are read straight from public bean fields and set without formatting, so
        // the status shown is exactly statusStr.
        holder.setText(R.id.order_name,listBean.title);
        holder.setText(R.id.order_brand,listBean.brandsName);
        holder.setText(R.id.order_status,listBean.statusStr);
    }
}
