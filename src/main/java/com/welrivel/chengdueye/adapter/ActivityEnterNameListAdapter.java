/*
 * Binds rows of the activity list. For each ListBean it puts the title, quota, start time, place
 * and price into the row with Chinese prefixes, and hides any optional row whose value is empty.
 * It also styles the sign-up button from the item's button string and loads the cover through
 * FrescoUtils. convert can receive a holder that last showed another item, so each optional view
 * has its visibility set in both branches to clear that earlier state.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.ActivityEnterNameBean;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ActivityEnterNameListAdapter extends CommonRecyclerAdapter<ActivityEnterNameBean.ActivityBean.ListBean> {
    public ActivityEnterNameListAdapter(Context context, List<ActivityEnterNameBean.ActivityBean.ListBean> datas) {
        super(context, R.layout.view_activity_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ActivityEnterNameBean.ActivityBean.ListBean listBean, int position) {
        holder.setText(R.id.activity_title, listBean.getTitle());

        // The quota row is hidden both when the value is empty and when it is the literal "0". Any
        // other value, such as "20", shows as "活动名额：20".
        if (!TextUtils.isEmpty(listBean.getPeople_number())){
            if (listBean.getPeople_number().equals("0")){
                holder.setVisible(R.id.activity_person, false);
            }else {
                holder.setVisible(R.id.activity_person, true);
                holder.setText(R.id.activity_person, "活动名额：" + listBean.getPeople_number());
            }
        }else {
            holder.setVisible(R.id.activity_person, false);
        }

        // Start time has no empty check, so an empty value still shows the bare "活动时间：" prefix.
        holder.setText(R.id.activity_time, "活动时间：" + listBean.getStart_date());

        // Place and price follow the same rule: a non-empty value gets its prefix and is shown,
        // and an empty one is hidden again for a reused holder.
        if (!TextUtils.isEmpty(listBean.getPlace())) {
            holder.setVisible(R.id.activity_address, true);
            holder.setText(R.id.activity_address, "活动地点：" + listBean.getPlace());
        } else {
            holder.setVisible(R.id.activity_address, false);
        }

        if (!TextUtils.isEmpty(listBean.getPrice())) {
            holder.setVisible(R.id.activity_cost, true);
            holder.setText(R.id.activity_cost, "活动费用：" + listBean.getPrice());
        } else {
            holder.setVisible(R.id.activity_cost, false);
        }

        RoundTextView roundTextView= holder.getView(R.id.activity_enter_name);

        // Only the exact text "活动报名" gets the theme primary background. Any other status keeps the
        // server's wording on the background_4 colour, so a new status string needs no branch
        // here.
        if (listBean.getButton_str().equals("活动报名")){
            RoundViewDelegate delegate = roundTextView.getDelegate();
            delegate.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.theme_color_primary));
            roundTextView.setText("活动报名");
        }else {
            RoundViewDelegate delegate = roundTextView.getDelegate();
            delegate.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.background_4));
            roundTextView.setText(listBean.getButton_str());
        }


        SimpleDraweeView simpleDraweeView = holder.getView(R.id.activity_image);
        FrescoUtils.display(simpleDraweeView, listBean.getImg_url());
    }
}
