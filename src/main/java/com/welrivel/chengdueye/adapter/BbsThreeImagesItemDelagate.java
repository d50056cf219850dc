/*
 * Binds a forum list row with three thumbnails, along with title, nickname, time, view count and
 * an optional rounded tag. isForViewType accepts non-ad items with three or more images. convert
 * pairs the three image views with the first three URLs, and any further images are ignored.
 */
package com.welrivel.chengdueye.adapter;

import android.text.TextUtils;
import android.view.View;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.IBBSCommonList;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BbsThreeImagesItemDelagate implements ItemViewDelegate<IBBSCommonList> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_bbs_list_with_three_image;
    }

    @Override
    public boolean isForViewType(IBBSCommonList item, int position) {
        // A size of three or more is the precondition that lets convert index images 0 to 2
        // without a bounds check.
        return !item.isAD() && (item.getImages() != null && item.getImages().size() >= 3);
    }

    @Override
    public void convert(ViewHolder holder, IBBSCommonList ibbsCommonList, int position) {
        holder.setText(R.id.bbs_list_title, ibbsCommonList.getTitle());
        holder.setText(R.id.bbs_list_nickname, ibbsCommonList.getNickname());
        holder.setText(R.id.bbs_list_time, ibbsCommonList.getTimestamp());
        holder.setText(R.id.bbs_list_views, ibbsCommonList.getViewTimes());

        SimpleDraweeView image = holder.getView(R.id.bbs_list_image);
        SimpleDraweeView image2 = holder.getView(R.id.bbs_list_image2);
        SimpleDraweeView image3 = holder.getView(R.id.bbs_list_image3);
        // Puts the three views into a list so the loop below can pair view i with image i by
        // index.
        List<SimpleDraweeView> simpleDraweeViews = new ArrayList<>();
        simpleDraweeViews.add(image);
        simpleDraweeViews.add(image2);
        simpleDraweeViews.add(image3);

        // Loads exactly three images; a list shorter than three would throw
        // IndexOutOfBoundsException, which the isForViewType check rules out for rows routed here.
        for (int i = 0; i < 3; i++) {
            FrescoUtils.display(simpleDraweeViews.get(i), ibbsCommonList.getImages().get(i));
        }
        RoundTextView roundTextView = holder.getView(R.id.roundview);
        // Hides the tag for a null or empty name and shows it otherwise, resetting state left over
        // from a recycled row.
        if (TextUtils.isEmpty(ibbsCommonList.getName())) {
            roundTextView.setVisibility(View.GONE);
        } else {
            roundTextView.setVisibility(View.VISIBLE);
            roundTextView.setText(ibbsCommonList.getName());
        }
    }
}
