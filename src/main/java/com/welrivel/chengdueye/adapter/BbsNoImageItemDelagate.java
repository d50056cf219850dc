/*
 * Binds a forum list row that has no image: title, nickname, time, view count and an optional
 * rounded tag. The multi-type adapter picks it through isForViewType. Its test complements the
 * one-image delegate (one or two images) and the three-image delegate (three or more). All three
 * reject ads.
 */
package com.welrivel.chengdueye.adapter;

import android.text.TextUtils;
import android.view.View;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.IBBSCommonList;
import com.flyco.roundview.RoundTextView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class BbsNoImageItemDelagate implements ItemViewDelegate<IBBSCommonList> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_bbs_list_without_image;
    }

    @Override
    public boolean isForViewType(IBBSCommonList item, int position) {
        // Chosen only for non-ad items whose image list is null or empty; any non-empty list goes
        // to an image delegate instead.
        return !item.isAD() && (item.getImages() == null || item.getImages().size() == 0);
    }

    @Override
    public void convert(ViewHolder holder, IBBSCommonList ibbsCommonList, int position) {
        holder.setText(R.id.bbs_list_title, ibbsCommonList.getTitle());
        holder.setText(R.id.bbs_list_nickname, ibbsCommonList.getNickname());
        holder.setText(R.id.bbs_list_time, ibbsCommonList.getTimestamp());
        holder.setText(R.id.bbs_list_views, ibbsCommonList.getViewTimes());
        RoundTextView roundTextView = holder.getView(R.id.roundview);
        // Hides the tag when the name is null or empty; otherwise shows it and sets its text. Both
        // branches set visibility, so a recycled row never keeps the previous item's state.
        if (TextUtils.isEmpty(ibbsCommonList.getName())) {
            roundTextView.setVisibility(View.GONE);
        } else {
            roundTextView.setVisibility(View.VISIBLE);
            roundTextView.setText(ibbsCommonList.getName());
        }
    }

}
