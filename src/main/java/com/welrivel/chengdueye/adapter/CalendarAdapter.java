/*
 * Fills a horizontal strip of calendar day cells with weekday, day number and lunar day text. The
 * colour state lists are loaded once in the constructor and reused for every cell. Each cell's
 * selected flag comes from the item and picks the state-list colour. Highlighted days use the
 * theme list for all three labels.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.CalendarData;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CalendarAdapter extends CommonRecyclerAdapter<CalendarData.ListBean> {
    /**
     * Indexed by the weekday number, with 0 meaning Sunday ("日") through 6 meaning Saturday ("六").
     */
    private String[] weekArr = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Colour state lists that switch colour with the view's selected state; they are loaded once
     * rather than on every bind.
     */
    private ColorStateList theme_to_white, gray_to_white, black_to_white;

    public CalendarAdapter(Context context, List<CalendarData.ListBean> datas) {
        super(context, R.layout.view_yummy_calendar_item, datas);
        theme_to_white = context.getResources().getColorStateList(R.color.theme_to_white);
        gray_to_white = context.getResources().getColorStateList(R.color.gray_to_white);
        black_to_white = context.getResources().getColorStateList(R.color.black_to_white);
    }

    @Override
    protected void convert(ViewHolder holder, CalendarData.ListBean listBean, int position) {
        // Setting selected on the whole cell lets the child TextViews' state-list colours follow
        // the item's selection.
        holder.getView(R.id.ll_all).setSelected(listBean.isSelected());
        TextView tv_week = holder.getView(R.id.tv_week);
        TextView tv_date_num = holder.getView(R.id.tv_date_num);
        TextView tv_date_cal = holder.getView(R.id.tv_date_cal);
        // The highlight string "1" picks the theme colour for every label; any other value uses
        // gray and black, so non-highlighted cells are reset when recycled.
        if (listBean.getHighlight().equals("1")) {//高亮
            tv_week.setTextColor(theme_to_white);
            tv_date_num.setTextColor(theme_to_white);
            tv_date_cal.setTextColor(theme_to_white);
        } else {
            tv_week.setTextColor(gray_to_white);
            tv_date_num.setTextColor(black_to_white);
            tv_date_cal.setTextColor(gray_to_white);
        }
        holder.setText(R.id.tv_week, getWeek(listBean.getWeek()));
        holder.setText(R.id.tv_date_num, listBean.getShowDay());
        holder.setText(R.id.tv_date_cal, listBean.getLunarDay());
    }

    /**
     * Converts a weekday number string to its character, e.g. "3" gives weekArr[3] = "三". A
     * non-numeric value, null or a value outside 0..6 throws inside the try and leaves "未知".
     */
    private String getWeek(String weekNum) {
        String weekStr = "未知";
        try {
            weekStr = weekArr[Integer.parseInt(weekNum)];
        } catch (Exception ignored) {
        }
        return weekStr;
    }
}
