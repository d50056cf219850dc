/*
 * Binds each LookListBean list entry's image value to a SimpleDraweeView in the view_look_image
 * row layout.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.LookListBean;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/** @Description:查看图片
 */
public class LookImageAdapter extends CommonRecyclerAdapter<LookListBean.DataBean.ListBean> {
    /**
     * The list is passed unchanged to the base adapter along with the row layout.
     */
    public LookImageAdapter(Context context, List<LookListBean.DataBean.ListBean> items) {
        super(context, R.layout.view_look_image, items);
    }

    @Override
    protected void convert(ViewHolder holder, LookListBean.DataBean.ListBean listBean, int position) {
        SimpleDraweeView look_image = holder.getView(R.id.look_image);
        // Uses FrescoUtils.displayNoGif, not the display call that the other adapters here use for
        // their images.
        FrescoUtils.displayNoGif(look_image,listBean.getImg());
    }
}
