/*
 * Supplies the advertisement row type for a multi-type BBS list. isForViewType claims items whose
 * isAD() returns true. convert then fills the view_bbs_list_with_ad layout with the item's first
 * image and an optional tag label.
 */
package com.welrivel.chengdueye.adapter;

import android.text.TextUtils;
import android.view.View;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.IBBSCommonList;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class BbsAdItemDelagate implements ItemViewDelegate<IBBSCommonList> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_bbs_list_with_ad;
    }

    @Override
    public boolean isForViewType(IBBSCommonList item, int position) {
        return item.isAD();

    }

    @Override
    public void convert(ViewHolder holder, IBBSCommonList ibbsCommonList, int position) {
        SimpleDraweeView simpleDraweeView = holder.getView(R.id.bbs_list_image);
        // Only the first image is used. A null or empty list still calls FrescoUtils.display with
        // null rather than skipping the call, so the view is handed a value for this item too.
        if (ibbsCommonList.getImages() != null &&  ibbsCommonList.getImages().size() > 0){
            FrescoUtils.display(simpleDraweeView, ibbsCommonList.getImages().get(0));
        }else {
            FrescoUtils.display(simpleDraweeView, null);
        }
        // The tag view is hidden for an empty tag and made visible again otherwise, which undoes
        // state left by a previously bound item.
        if (TextUtils.isEmpty(ibbsCommonList.getTagStr())){
            holder.getView(R.id.roundview).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.roundview).setVisibility(View.VISIBLE);
            holder.setText(R.id.roundview,ibbsCommonList.getTagStr());
        }
    }
}
