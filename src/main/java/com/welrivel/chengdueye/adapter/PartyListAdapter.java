/*
 * Binds each ActivityListBean entry to the view_party row: a cover image when img_url is set, plus
 * name, dateline and subject.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.ActivityListBean;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PartyListAdapter extends CommonRecyclerAdapter<ActivityListBean.ListBean> {
    public PartyListAdapter(Context context, List<ActivityListBean.ListBean> items) {
        super(context, R.layout.view_party, items);
    }

    @Override
    protected void convert(ViewHolder holder, ActivityListBean.ListBean listBean, int position) {
        SimpleDraweeView party_image = holder.getView(R.id.party_image);
        // A null or empty img_url hides the image view. The other branch must set VISIBLE again
        // because a recycled row may have been hidden.
        if (TextUtils.isEmpty(listBean.img_url)){
            party_image.setVisibility(View.GONE);
        }else {
            party_image.setVisibility(View.VISIBLE);
            FrescoUtils.display(party_image,listBean.img_url);
        }

        // The three texts, dateline included, are shown exactly as held in the bean, with no
        // formatting.
        holder.setText(R.id.party_name,listBean.name);
        holder.setText(R.id.party_time,listBean.dateline);
        holder.setText(R.id.party_content,listBean.subject);
    }
}
