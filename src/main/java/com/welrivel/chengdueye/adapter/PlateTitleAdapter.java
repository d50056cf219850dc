/*
 * Lists board names as RoundTextView titles and gives the selected ones the theme color. The flag
 * is read from each ForumBean, so the adapter keeps no selection state of its own.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.PlateData;
import com.flyco.roundview.RoundTextView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/** @Description:版块标题
 */
public class PlateTitleAdapter extends CommonRecyclerAdapter<PlateData.InfoBean.ForumBean> {
    public PlateTitleAdapter(Context context, List<PlateData.InfoBean.ForumBean> items) {
        super(context, R.layout.view_plate_list, items);
    }

    @Override
    protected void convert(ViewHolder holder, PlateData.InfoBean.ForumBean infoBean, int position) {

        RoundTextView round = holder.getView(R.id.round);

        round.setText(infoBean.getName());
        // Both branches set a color, so a recycled view never keeps another row's highlight. Only
        // the text color changes; the background stays as the layout sets it.
        if (infoBean.isSelect()) {
            round.setTextColor(MyApplication.getContext().getResources().getColor(R.color.theme_color_primary));

        } else {
            round.setTextColor(MyApplication.getContext().getResources().getColor(R.color.text_primary_dark));

        }
    }
}
