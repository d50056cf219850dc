/*
 * Binds each thread entry to the view_yummy_thread_item row. It loads the entry image through
 * Fresco, pads the start of the title with blanks sized to the tag text, and shows the tag in its
 * own view. Tapping the row passes the entry's link to ProtocolUtils.goNext and logs a UMeng
 * event.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.YummyThreadListData;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YummyThreadListAdapter extends CommonRecyclerAdapter<YummyThreadListData.BbsBean.ListBean> {
    public YummyThreadListAdapter(Context context, List<YummyThreadListData.BbsBean.ListBean> datas) {
        super(context, R.layout.view_yummy_thread_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, YummyThreadListData.BbsBean.ListBean listBean, int position) {

        SimpleDraweeView simpleDraweeView = holder.getView(R.id.sdv_img);

        //图片加载
        FrescoUtils.display(simpleDraweeView, listBean.getImg());

        //占位符
        String foreStr = "  ";
        // The title gets one full-width space for each tag character, so its leading gap grows
        // with the tag; for example, a two-character tag gives two ASCII spaces plus two
        // full-width spaces before the title.
        String spacing = "　";

        if (!TextUtils.isEmpty(listBean.getTag())) {
            for (int i = 0; i < listBean.getTag().length(); i++) {
                foreStr += spacing;
            }
        }

        holder.setText(R.id.tv_title, foreStr + listBean.getTitle());
        holder.setText(R.id.tv_tag, listBean.getTag());

        //条目监听
        holder.getConvertView().setOnClickListener(view -> {
            // The link is read from the bound bean when the tap happens, so the listener set on
            // this row's convert view routes to the entry last bound to that row.
            ProtocolUtils.goNext(mContext, listBean.getTid_link());

            //友盟统计
            UMengStatUtils.onEvent("4_fare_explore");

        });


    }


}
