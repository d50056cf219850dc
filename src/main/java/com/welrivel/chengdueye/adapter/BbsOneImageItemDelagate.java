/*
 * Binds a forum list row with one thumbnail, along with title, nickname, time, view count and an
 * optional rounded tag. isForViewType sends it non-ad items with exactly one or two images.
 * convert loads only the first image through FrescoUtils.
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

public class BbsOneImageItemDelagate implements ItemViewDelegate<IBBSCommonList> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_bbs_list_with_one_image;
    }

    @Override
    public boolean isForViewType(IBBSCommonList item, int position) {
        // Two-image posts match here as well, because no delegate handles exactly two; their
        // second image is simply not shown.
        return !item.isAD() && (item.getImages() != null && (item.getImages().size() == 1 || item.getImages().size() == 2));
    }

    /**
     * 只显示第1张图片
     */
    @Override
    public void convert(ViewHolder holder, IBBSCommonList ibbsCommonList, int position) {
        holder.setText(R.id.bbs_list_title, ibbsCommonList.getTitle());
        holder.setText(R.id.bbs_list_nickname, ibbsCommonList.getNickname());
        holder.setText(R.id.bbs_list_time, ibbsCommonList.getTimestamp());
        holder.setText(R.id.bbs_list_views, ibbsCommonList.getViewTimes());
        SimpleDraweeView image = holder.getView(R.id.bbs_list_image);
        // The size check guards the get(0) call. When the list is null or empty, the else branch
        // passes an empty string instead of indexing.
        if (ibbsCommonList.getImages() != null && ibbsCommonList.getImages().size() >= 1) {
            FrescoUtils.display(image, ibbsCommonList.getImages().get(0));
        } else {
            FrescoUtils.display(image, "");
        }
        RoundTextView roundTextView = holder.getView(R.id.roundview);
        // Sets the tag's visibility on both branches, so a recycled row does not keep the previous
        // item's tag.
        if (TextUtils.isEmpty(ibbsCommonList.getName())) {
            roundTextView.setVisibility(View.GONE);
        } else {
            roundTextView.setVisibility(View.VISIBLE);
            roundTextView.setText(ibbsCommonList.getName());
        }
    }
}
