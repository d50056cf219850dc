/*
 * Renders text tabs and marks the one at selectPosition with the background_4 color, while every
 * other tab gets the trans color.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LookTabAdapter extends CommonRecyclerAdapter<String> {
    /**
     * Starts at 0, so the first tab is highlighted before setSelectPosition is ever called.
     */
    private int selectPosition = 0;
    public LookTabAdapter(Context context, List<String> items) {
        super(context, R.layout.view_look_text, items);

    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        TextView tab_text = holder.getView(R.id.tab_text);

        tab_text.setText(s);
        if (position ==selectPosition){
            tab_text.setBackgroundColor(tab_text.getResources().getColor(R.color.background_4));
        }else {
            tab_text.setBackgroundColor(tab_text.getResources().getColor(R.color.trans));
        }
    }
    public void setSelectPosition(int position){
        selectPosition = position;
        // Rebinds every row, so the old tab loses its highlight and the new one gains it. A
        // position outside the list highlights no tab.
        notifyDataSetChanged();
    }
}
