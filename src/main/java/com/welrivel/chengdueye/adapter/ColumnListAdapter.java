/*
 * Binds column article rows: the title, a line combining nickname and view count, and an optional
 * thumbnail that is hidden when the item has no image URL.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.ColumnContent;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ColumnListAdapter extends CommonRecyclerAdapter<ColumnContent.InfoBean.ListBean> {

    public ColumnListAdapter(Context context, List<ColumnContent.InfoBean.ListBean> datas) {
        super(context, R.layout.view_column_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ColumnContent.InfoBean.ListBean infoBean, int position) {
        holder.setText(R.id.column_list_title, infoBean.getTitle());
        // Joins nickname, four spaces, views and "浏览"; for nickname "Ann" with 12 views it shows
        // "Ann    12浏览".
        holder.setText(R.id.column_list_name, infoBean.getNickname() + "    " + infoBean.getViews() + "浏览");
        SimpleDraweeView sdv_img = (SimpleDraweeView) holder.getView(R.id.sdv_img);
        // Hides the image for a null or empty URL and otherwise makes it visible again, since a
        // recycled row may have been hidden by an earlier item.
        if (TextUtils.isEmpty(infoBean.getImg_url())) {
            sdv_img.setVisibility(View.GONE);
        } else {
            sdv_img.setVisibility(View.VISIBLE);
            FrescoUtils.display(sdv_img, infoBean.getImg_url());
        }
    }
}
