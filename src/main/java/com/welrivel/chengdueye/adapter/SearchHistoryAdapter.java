/*
 * Shows past search strings, each with a search icon drawn to the left of its text.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends CommonRecyclerAdapter<String> {
   private Drawable icon;
    public SearchHistoryAdapter(Context context, List<String> items) {
        super(context, R.layout.view_icon_txt, items);
        // One Drawable is loaded once and shared by every row. Its bounds are set to its minimum
        // size because setCompoundDrawables draws with the bounds it is given.
        icon = context.getResources().getDrawable(R.mipmap.ic_dsc_search);
        icon.setBounds(0,0,icon.getMinimumWidth(),icon.getMinimumHeight());
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        TextView tv_txt = holder.getView(R.id.tv_txt);

        tv_txt.setCompoundDrawables(icon,null,null,null);
        tv_txt.setText(s);
    }
}
