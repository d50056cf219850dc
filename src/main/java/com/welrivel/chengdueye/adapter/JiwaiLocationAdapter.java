/*
 * Lists nearby places returned by a location lookup, one row per POI. The first row shows only a
 * name. Every later row also shows its address and its distance in metres.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.NearLocation;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class JiwaiLocationAdapter extends CommonRecyclerAdapter<NearLocation.ResultBean.PoisBean> {
    public JiwaiLocationAdapter(Context context, List<NearLocation.ResultBean.PoisBean> datas) {
        super(context, R.layout.view_jiwai_location, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NearLocation.ResultBean.PoisBean poisBean, int position) {
        holder.setText(R.id.text_name, poisBean.name);
        // Row 0 hides the address and distance, and later rows set them visible again. Both
        // branches are needed because recycled rows keep their old visibility.
        if (position == 0) {
            holder.setVisible(R.id.text_adr, false);
            holder.setVisible(R.id.text_distance, false);
        } else {
            holder.setVisible(R.id.text_adr, true);
            holder.setVisible(R.id.text_distance, true);
            holder.setText(R.id.text_adr, poisBean.addr);
            // The distance value is shown as-is with a metre suffix, so it must already be in
            // metres.
            holder.setText(R.id.text_distance, poisBean.distance + "米");
        }
    }
}
