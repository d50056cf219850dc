/*
 * Lists plain text options in the view_sheet_txt layout, one string per row.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.view.View;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LookImgSheetAdapter extends CommonRecyclerAdapter<String> {
    public LookImgSheetAdapter(Context context, List<String> items) {
        super(context, R.layout.view_sheet_txt, items);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.tv_txt,s);
        View view = holder.getView(R.id.widLine);
        // The widLine view shows only under the last row. For example, with 3 items only position
        // 2 shows it, and the GONE branch resets recycled rows.
        view.setVisibility(position==getItemCount()-1? View.VISIBLE:View.GONE);
    }
}
