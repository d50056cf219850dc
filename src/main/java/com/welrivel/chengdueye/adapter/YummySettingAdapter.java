/*
 * Binds each settings row from its YummySettingBean, and the row's position decides its decoration
 * and what a tap does. The constructor looks up two highlight colors once. convert then sets the
 * spacing and divider visibility, resets the subtitle and recolors it, and attaches a click
 * handler that switches on the same position. The last row is styled as an underlined link, and
 * its subtitle is kept in hot_line, which the case 9 handler dials. Each row's meaning therefore
 * depends on the list keeping its fixed order.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.YummySettingBean;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.InvitationActivity;
import com.welrivel.chengdueye.views.YummySecurityActivity;
import com.welrivel.chengdueye.views.fragment.YummyCodeListFragment;
import com.welrivel.chengdueye.views.fragment.YummyStoreNeedRemarkListFragment;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 美食设置adapter
 */

public class YummySettingAdapter extends CommonRecyclerAdapter<YummySettingBean> {
    /**
     * Set only when the last row is bound, so it holds the last row's subtitle as the number to
     * dial.
     */
    private String hot_line;
    private int theme_color_primary;
    private int blue_dark;
    /**
     * Layout default subtitle colors, read from the first freshly inflated row.
     */
    private ColorStateList default_right_colors;

    public YummySettingAdapter(Context context, List<YummySettingBean> datas) {
        super(context, R.layout.view_yummy_setting, datas);
        // Both colors are resolved once here instead of on every bind.
        theme_color_primary = context.getResources().getColor(R.color.theme_color_primary);
        blue_dark = context.getResources().getColor(R.color.blue_dark);
    }

    @Override
    protected void convert(ViewHolder holder, YummySettingBean bean, final int position) {
        // Rows 0, 4, 5 and the last index start a group and get a full top divider; all of these
        // except row 0 also get a gap above. Every other row gets only an inset divider, so row 6,
        // for example, shows just the inset line.
        if (position == 0) {
            holder.getView(R.id.v_top_spacing).setVisibility(View.GONE);
            holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.v_top_line_margin).setVisibility(View.GONE);
        } else if (position == 4 || position == 5 || position == mDatas.size() - 1) {
            holder.getView(R.id.v_top_spacing).setVisibility(View.VISIBLE);
            holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.v_top_line_margin).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_top_spacing).setVisibility(View.GONE);
            holder.getView(R.id.v_top_line).setVisibility(View.GONE);
            holder.getView(R.id.v_top_line_margin).setVisibility(View.VISIBLE);
        }

        // Rows 3, 4, 8 and the last index close a group with a bottom divider, matching the group
        // starts at 4, 5 and the last row.
        if (position == 3 || position == 4 || position == 8 || position == mDatas.size() - 1) {
            holder.getView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.v_bottom_line).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_right, bean.getSubTitle());
        // Recycled rows are restored to the default subtitle color and lose any underline.
        TextView tv_subtitle = holder.getView(R.id.tv_right);
        if (default_right_colors == null) default_right_colors = tv_subtitle.getTextColors();
        tv_subtitle.setTextColor(default_right_colors);
        // Only the underline bit is cleared, so other paint flags such as anti-aliasing are kept.
        // Without this, a recycled view that once showed the last row would keep its underline.
        tv_subtitle.getPaint().setFlags(tv_subtitle.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        if (position == 0) {
            TextView tv_right = holder.getView(R.id.tv_right);
            tv_right.setTextColor(theme_color_primary);
        }
        if (position == 2) {
            TextView tv_right = holder.getView(R.id.tv_right);
            tv_right.setTextColor(theme_color_primary);
        }
        if (position == mDatas.size() - 1) {
            TextView tv_right = holder.getView(R.id.tv_right);
            tv_right.setTextColor(blue_dark);
            // setFlags replaces the whole flag set and so drops anti-aliasing, which is why the
            // next line turns it back on.
            tv_right.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tv_right.getPaint().setAntiAlias(true);//抗锯齿
            hot_line = bean.getSubTitle();
        }

        // The lambda captures the position from this bind, and a tap on row 0 or on any index
        // without a case does nothing.
        holder.getView(R.id.fl_item).setOnClickListener((v) -> {
            // Taps that come within the fast-click window are ignored, so a destination is not
            // opened twice.
            if (ClickUtils.isFastClick()) return;
            switch (position) {
                case 1:
                    // Rows 1, 3 and 4 open their screen only when isNeedLogin reports that no
                    // login is needed.
                    if (!AccountUtils.isNeedLogin(mContext, true)) {
                        SimpleListFragmentCoordinator
                                .getInstance()
                                .showFragment(mContext,
                                        YummyStoreNeedRemarkListFragment.newInstance(),
                                        mContext.getString(R.string.activity_yummy_need_remark_title));
                    }
                    break;
                case 2:     //订单
                    ToastUtil.showShort("尚未开放，敬请期待");
                    break;
                case 3:
                    if (!AccountUtils.isNeedLogin(mContext, true)) {
                        SimpleListFragmentCoordinator
                                .getInstance()
                                .showFragment(mContext,
                                        YummyCodeListFragment.newInstance(),
                                        mContext.getString(R.string.activity_yummy_code_list_title));
                    }
                    break;
                case 4:     //消费者保护
                    if (!AccountUtils.isNeedLogin(mContext, true))
                        mContext.startActivity(new Intent(mContext, YummySecurityActivity.class));
                    break;
                case 5:     //反馈问题
                    // Rows 5 to 7 open the same play page and differ only in the code passed to
                    // it.
                    ProtocolUtils.goYummyPlay(mContext, 4);
                    break;
                case 6:     //关于我们
                    ProtocolUtils.goYummyPlay(mContext, 2);
                    break;
                case 7:     //使用帮助
                    ProtocolUtils.goYummyPlay(mContext, 1);
                    break;
                case 8:     //邀请有奖
                    InvitationActivity.come(mContext, true);
                    break;
                case 9://拨打客服电话
                    // Dials the number saved from the last row's subtitle while it was bound.
                    CommonUtils.callPhone(mContext, hot_line);
                    break;
            }
        });
    }
}
