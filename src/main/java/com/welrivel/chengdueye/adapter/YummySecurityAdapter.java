/*
 * Shows security rows from a list of titles, with divider lines set by position. Position also
 * decides the right-hand text and the tap action: row 0 shows a fixed status text, row 1 shows the
 * hot line underlined and dials it, and row 2 opens the play screen through ProtocolUtils with
 * argument 5. Any other row does nothing on tap, so each row's meaning depends on the order of the
 * titles passed in.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YummySecurityAdapter extends CommonRecyclerAdapter<String>{

    private int blue_dark;
    private int text_primary;

    private String hot_line;

    public YummySecurityAdapter(Context context, List<String> datas){
        super(context, R.layout.view_yummy_security, datas);

        blue_dark = context.getResources().getColor(R.color.blue_dark);
        text_primary = context.getResources().getColor(R.color.text_primary);

        // The hot line string is both shown in row 1 and passed to CommonUtils.callPhone.
        hot_line = context.getString(R.string.hot_line);
    }

    @Override
    protected void convert(ViewHolder holder, String title, int position) {

        if (position == 0) {
            holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);

            holder.getView(R.id.v_top_line_margin).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.v_top_line).setVisibility(View.GONE);

            holder.getView(R.id.v_top_line_margin).setVisibility(View.VISIBLE);
        }

        if (position == mDatas.size() - 1) {
            holder.getView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.v_bottom_line).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_title, title);

        // Only rows 0 and 1 set the text and colour of tv_right.
        if (position == 0) {
            TextView tv_right = holder.getView(R.id.tv_right);

            tv_right.setTextColor(text_primary);

            tv_right.setText("暂无风险");
        }

        if (position == 1) {
            TextView tv_right = holder.getView(R.id.tv_right);

            tv_right.setTextColor(blue_dark);

            // setFlags replaces all paint flags with underline alone, which is why anti-aliasing
            // is switched back on in the next line.
            tv_right.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_right.getPaint().setAntiAlias(true);

            tv_right.setText(hot_line);
        }

        // The switch uses the position captured when this row was bound.
        holder.getView(R.id.fl_item).setOnClickListener(view -> {
            if(!ClickUtils.isFastClick()) {
                switch (position) {
                    case 1:
                        CommonUtils.callPhone(mContext, hot_line);
                        break;

                    case 2:
                        ProtocolUtils.goYummyPlay(mContext, 5);
                        break;
                }
            }
        });
    }
}
