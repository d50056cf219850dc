/*
 * Binds each HomeLeftMine entry to a mine_item row: option name, icon resource and an optional
 * count badge.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.HomeLeftMine;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/** @Description:用户中心列表
 */
public class MineListRecyclerAdapter extends CommonRecyclerAdapter<HomeLeftMine> {
    public MineListRecyclerAdapter(Context context, List<HomeLeftMine> items) {
        super(context, R.layout.mine_item, items);
    }

    @Override
    protected void convert(ViewHolder holder, HomeLeftMine data, int position) {

        holder.setText(R.id.tv_mine_option,data.optionName);
        holder.setImageResource(R.id.iv_mine_icon,data.mipmapId);
        TextView tv_mine_tip_num = holder.getView(R.id.tv_mine_tip_num);
        // The badge shows for any nonzero tipNum, so 3 shows "3" and so does a negative value; at
        // 0 it is hidden, and GONE resets recycled rows.
        if (data.tipNum!=0){
            tv_mine_tip_num.setVisibility(View.VISIBLE);
            // Appending "" turns the int into text, which keeps setText(int) from treating the
            // count as a string resource id.
            tv_mine_tip_num.setText(data.tipNum+"");
        }else {
            tv_mine_tip_num.setVisibility(View.GONE);
        }
    }
}
