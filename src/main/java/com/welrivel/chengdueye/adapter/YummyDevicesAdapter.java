/*
 * Binds each device entry to a row showing a platform icon, the device name, a formatted time and
 * a cancel-binding button. Divider visibility depends on the row's position in mDatas: the first
 * row gets a full top line, the others an indented one, and only the last row shows the bottom
 * line. Cancel taps go to a listener that the host sets through setListener, keyed by the device
 * name.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.view.View;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.YummyDevicesBean;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.DateTimeUtils;
import com.welrivel.chengdueye.utils.MatcherUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YummyDevicesAdapter extends CommonRecyclerAdapter<YummyDevicesBean>{

    /**
     * This may stay null, and taps are then ignored.
     */
    private CancelBindListener listener;

    public YummyDevicesAdapter(Context context, List<YummyDevicesBean> datas){
        super(context, R.layout.view_yummy_devices, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final YummyDevicesBean bean, int position) {

        // Both views are set on every bind because holders are recycled between positions.
        if (position == 0) {
            holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);

            holder.getView(R.id.v_top_line_margin).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.v_top_line).setVisibility(View.GONE);

            holder.getView(R.id.v_top_line_margin).setVisibility(View.VISIBLE);
        }

        // With a single item, row 0 is both first and last and so shows both lines.
        if (position == mDatas.size() - 1) {
            holder.getView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.v_bottom_line).setVisibility(View.GONE);
        }

        int systemImg;
        // The icon is chosen from the device name through MatcherUtils.isIos: true gives the
        // iPhone icon, anything else the Android one.
        if (MatcherUtils.isIos(bean.getNamePhone())) {
            systemImg = R.mipmap.ic_system_iphone;
        }else{
            systemImg = R.mipmap.ic_system_android;
        }
        holder.setImageResource(R.id.iv_system, systemImg);

        holder.setText(R.id.tv_phoneName, bean.getNamePhone());

        // If timePhone is not a number, tv_useTime is cleared. A value of "60" becomes
        // 60000 ms before formatting.
        try {
            // timePhone is in seconds
            holder.setText(R.id.tv_useTime, DateTimeUtils.ToTime(Long.parseLong(bean.getTimePhone()) * 1000));
        }catch (Exception e) {
            holder.setText(R.id.tv_useTime, "");

        }

        // The handler reads listener at tap time, so a listener set after binding still receives
        // taps.
        holder.getView(R.id.tv_cancelBind).setOnClickListener(view -> {
            if(!ClickUtils.isFastClick()) {
                if (listener != null) {
                    listener.cancelBind(bean.getNamePhone());
                }
            }
        });
    }

    public void setListener(CancelBindListener listener) {
        this.listener = listener;
    }

    public interface CancelBindListener {
        void cancelBind(String namePhone);
    }
}
