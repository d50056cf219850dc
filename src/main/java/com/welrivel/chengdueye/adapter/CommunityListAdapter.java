/*
 * Binds each post to a view_community row with the author's avatar and name, a relative time, the
 * subject, view and reply counts, and an optional image grid. The grid shows the thumbnail URLs
 * through CommunityImgsAdapter. Tapping a thumbnail opens ImagesActivity with the tapped index and
 * full-size URLs made by cutting off the "_thumbcrop_" suffix. Tapping elsewhere on the row opens
 * WebViewActivity at href, and ClickUtils.isFastClick drops rapid repeat taps.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.CommunityData;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.FuzzyDateTimeFormatter;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.views.ImagesActivity;
import com.welrivel.chengdueye.views.WebViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CommunityListAdapter extends CommonRecyclerAdapter<CommunityData.DataBean.ListBean> {

    public CommunityListAdapter(Context context, List<CommunityData.DataBean.ListBean> datas) {
        super(context, R.layout.view_community, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CommunityData.DataBean.ListBean listBean, int position) {
        LogUtils.d("收藏头像地址：" + listBean.headerpic);
        FrescoUtils.display((SimpleDraweeView) holder.getView(R.id.iv_header), listBean.headerpic);
        holder.setText(R.id.tv_nickName, listBean.author);
        // lastpost holds seconds as a number string. The cast drops the fraction before scaling to
        // milliseconds, so "1500000000.7" becomes 1500000000000. A null lastpost clears tv_time.
        if (listBean.lastpost != null) {
            // If lastpost is not numeric, parseDouble throws NumberFormatException while the row
            // is being bound.
            holder.setText(R.id.tv_time, FuzzyDateTimeFormatter.getTimeAgo(mContext, new Date((long) (Double.parseDouble(listBean.lastpost)) * 1000)));
        } else {
            holder.setText(R.id.tv_time, "");
        }
        holder.setText(R.id.tv_content, listBean.subject);
        // The two counts are joined to fixed labels, and a null count prints as "null".
        holder.setText(R.id.tv_commonInfo, listBean.views + "浏览   " + listBean.replies + "回复");
        GridView gv_img = (GridView) holder.getView(R.id.gv_img);
        // A null or empty images array hides the grid with GONE, so a reused row never shows the
        // previous post's pictures.
        if (listBean.images != null && listBean.images.length > 0) {
            final String[] bigImg = new String[listBean.images.length];
            for (int i = 0; i < listBean.images.length; i++) {
                // indexOf must be greater than 0, so the suffix may not start the string. For
                // example, "a/b.jpg_thumbcrop_200x200" becomes "a/b.jpg", while null, empty or
                // suffix-first entries are copied as they are.
                if (!TextUtils.isEmpty(listBean.images[i]) && listBean.images[i].indexOf("_thumbcrop_") > 0) {
                    bigImg[i] = listBean.images[i].substring(0, listBean.images[i].indexOf("_thumbcrop_"));
                } else {
                    // no thumbnail suffix: the image itself is the full-size one
                    bigImg[i] = listBean.images[i];
                }
            }
            // A new adapter is built on every bind, and it gets the original thumbnail URLs, not
            // bigImg.
            gv_img.setAdapter(new CommunityImgsAdapter(mContext, Arrays.asList(listBean.images)));
            gv_img.setVisibility(View.VISIBLE);
            // itemPosition indexes images and bigImg alike, since both arrays have the same length
            // and order.
            gv_img.setOnItemClickListener((adapterView, view, itemPosition, id) -> {
                Intent intent = new Intent(mContext, ImagesActivity.class);
                intent.putExtra("IMG_POSITION_KEY", itemPosition);
                intent.putExtra("IMGS_KEY", bigImg);
                mContext.startActivity(intent);
            });
        } else {
            gv_img.setVisibility(View.GONE);
        }
        // The row-wide click listener is set again on each bind, so it always opens the href of
        // the post currently bound.
        holder.getConvertView().setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL_KEY, listBean.href);
                mContext.startActivity(intent);
            }
        });
    }
}
