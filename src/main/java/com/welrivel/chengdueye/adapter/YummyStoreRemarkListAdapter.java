/*
 * Binds a store's user reviews, each with avatar, nickname, date, star rating, text and an
 * optional grid of attached images. The rating is parsed from a string and hidden when it is
 * missing or zero. The image grid gets its own YummyRemarkImgsAdapter fed with the thumbnail list,
 * and tapping an image opens the big-image list at that index. Tapping the avatar opens the
 * author's profile when a uid is present.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.YummyStoreRemarkList;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.views.ImagesActivity;
import com.welrivel.chengdueye.views.OtherCenterActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 美食详情-用户评论
 */

public class YummyStoreRemarkListAdapter extends CommonRecyclerAdapter<YummyStoreRemarkList.ListBean> {

    public YummyStoreRemarkListAdapter(Context context, List<YummyStoreRemarkList.ListBean> datas) {
        super(context, R.layout.view_yummy_store_remark_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, YummyStoreRemarkList.ListBean bean, int position) {
        FrescoUtils.display((SimpleDraweeView) holder.getView(R.id.sdv_header), bean.getAvatar());
        holder.setText(R.id.tv_user_name, bean.getNickname());
        holder.setText(R.id.tv_date, bean.getAdd_time());

        RatingBar rb_star = holder.getView(R.id.rb_star);
        // Stays null when the score is missing or not a number, so no stars are shown.
        Float score = null;
        // Any parsing failure, including a null score, is swallowed so that one bad value does not
        // break the row.
        try {
            score = Float.parseFloat(bean.getScore_avg());
        } catch (Exception e) {
        }
        // A score of exactly 0 is treated like a missing one, while a value such as "4.5" is
        // passed to the bar as 4.5.
        if (score != null && score != 0) {
            rb_star.setVisibility(View.VISIBLE);
            rb_star.setRating(score);
        } else {
            rb_star.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_remark_txt, bean.getMessage());

        GridView gv_img = holder.getView(R.id.gv_img);
        // Visibility is set in both branches because a recycled row may have shown another
        // review's images.
        if (bean.getUserImageArray().size() > 0) {
            gv_img.setVisibility(View.VISIBLE);
            // A new grid adapter is built on every bind for this review's own images.
            gv_img.setAdapter(new YummyRemarkImgsAdapter(mContext, bean.getUserImageArray()));
            // The tapped grid index is used as the starting index into the big-image list, so the
            // two lists are assumed to be in the same order.
            gv_img.setOnItemClickListener((parent, view, itemPosition, id) -> ImagesActivity.showImages(mContext, bean.getBig_img(), itemPosition));
        } else {
            gv_img.setVisibility(View.GONE);
        }

        holder.getView(R.id.sdv_header).setOnClickListener((v) -> {
            // An avatar tap does nothing when the uid is empty, and repeated fast taps are
            // ignored.
            if (!ClickUtils.isFastClick() && !TextUtils.isEmpty(bean.getUid()))
                OtherCenterActivity.goOtherCenter(bean.getUid(), mContext);
        });
    }
}
