/*
 * Fills each like-list row (view_like_item layout) with one LikeListInfo list bean's avatar and
 * nickname.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.LikeListInfo;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/** @Description:点赞列表
 */
public class LikeListAdapter extends CommonRecyclerAdapter<LikeListInfo.CommentInfoBean.ListBean> {

    /**
     * The items list goes straight to the base adapter along with the row layout, and this class
     * keeps no reference of its own.
     */
    public LikeListAdapter(Context context, List<LikeListInfo.CommentInfoBean.ListBean> items) {
        super(context, R.layout.view_like_item, items);
    }

    @Override
    protected void convert(ViewHolder holder, LikeListInfo.CommentInfoBean.ListBean listBean, int position) {
        SimpleDraweeView user_image = holder.getView(R.id.user_image);
        TextView user_name = holder.getView(R.id.user_name);
        TextView user_sigh = holder.getView(R.id.user_sigh);

        // The avatar value is handed to FrescoUtils.display for the drawee view, and the nickname
        // is set on its text view as is.
        FrescoUtils.display(user_image,listBean.avatar);
        user_name.setText(listBean.nickname);
    }
}
