/*
 * Binds the card-style activity list. Each ListBean's title, quota, start date, place and price go
 * into the card without prefixes, and the status badge is reduced to two fixed labels. The cover
 * is loaded through FrescoUtils. The card's layout params are rebuilt on every bind so its height
 * is half of a reduced window width. The constructor keeps the Context in mContext because the
 * size maths in convert needs it for the CommonUtils calls.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.ActivityEnterNameBean;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ActivityEnterNameNewListAdapter extends CommonRecyclerAdapter<ActivityEnterNameBean.ActivityBean.ListBean> {
    private Context mContext;

    public ActivityEnterNameNewListAdapter(Context context, List<ActivityEnterNameBean.ActivityBean.ListBean> datas) {
        super(context, R.layout.view_activity_new_list, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, ActivityEnterNameBean.ActivityBean.ListBean listBean, int position) {
        holder.setText(R.id.activity_title, listBean.getTitle());

        // Empty optional fields use INVISIBLE rather than GONE, so the view keeps its space and
        // every card keeps the same inner arrangement. The true branch restores visibility for a
        // holder reused from another item.
        if (!TextUtils.isEmpty(listBean.getPeople_number())){
            holder.setVisible(R.id.activity_person, true);
            holder.setText(R.id.activity_person, listBean.getPeople_number());
        }else {
            holder.getView(R.id.activity_person).setVisibility(View.INVISIBLE);
        }

        // Start date is set with no empty check, unlike the three optional fields around it.
        holder.setText(R.id.activity_time, listBean.getStart_date());

        if (!TextUtils.isEmpty(listBean.getPlace())) {
            holder.setVisible(R.id.activity_address, true);
            holder.setText(R.id.activity_address, listBean.getPlace());
        } else {
            holder.getView(R.id.activity_address).setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(listBean.getPrice())) {
            holder.setVisible(R.id.activity_cost, true);
            holder.setText(R.id.activity_cost, listBean.getPrice());
        } else {
            holder.getView(R.id.activity_cost).setVisibility(View.INVISIBLE);
        }

        RoundTextView roundTextView= holder.getView(R.id.activity_enter_name);

        // The server's wording is never shown. "活动报名" becomes "进行中" on the theme colour, and any
        // other button string becomes "回顾" on blue_2.
        if (listBean.getButton_str().equals("活动报名")){
            RoundViewDelegate delegate = roundTextView.getDelegate();
            delegate.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.theme_color_primary));
            roundTextView.setText("进行中");
        }else {
            RoundViewDelegate delegate = roundTextView.getDelegate();
            delegate.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.blue_2));
            roundTextView.setText("回顾");
        }

        SimpleDraweeView simpleDraweeView = holder.getView(R.id.activity_image);
        FrescoUtils.display(simpleDraweeView, listBean.getImg_url());

        // On Lollipop and later, dip2px(mContext, 6) is taken off the window width, and the card
        // gets dip2px 3 side margins and a dip2px 8 top margin. Older versions take off
        // dip2px(mContext, 4) and set every margin from dip2px(mContext, 0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            int screenWith = CommonUtils.getWindowWidth(mContext) - CommonUtils.dip2px(mContext, 6);
            // Height is half the reduced width. With getWindowWidth returning 1080 and
            // dip2px(mContext, 6) returning 18, the card is (1080 - 18) / 2 = 531 high. Integer
            // division drops an odd pixel.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (screenWith / 2));
            params.leftMargin = CommonUtils.dip2px(mContext, 3);
            params.rightMargin = CommonUtils.dip2px(mContext, 3);
            params.topMargin = CommonUtils.dip2px(mContext, 8);
            // New params replace card_view's own on every bind, so its size and margins from
            // view_activity_new_list are overridden by these computed values.
            holder.getView(R.id.card_view).setLayoutParams(params);
        }else {
            int screenWith = CommonUtils.getWindowWidth(mContext) - CommonUtils.dip2px(mContext, 4);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (screenWith / 2));
            params.leftMargin = CommonUtils.dip2px(mContext, 0);
            params.rightMargin = CommonUtils.dip2px(mContext, 0);
            params.topMargin = CommonUtils.dip2px(mContext, 0);
            holder.getView(R.id.card_view).setLayoutParams(params);
        }


    }

}
