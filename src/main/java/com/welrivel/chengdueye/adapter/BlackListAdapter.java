/*
 * Shows each blocked user as a row with an avatar loaded through FrescoUtils and a nickname, built
 * on the shared CommonRecyclerAdapter row layout.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.BlackListBean;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BlackListAdapter extends CommonRecyclerAdapter<BlackListBean.DataBean> {

    public BlackListAdapter(Context context, List<BlackListBean.DataBean> datas) {
        super(context, R.layout.view_black_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BlackListBean.DataBean dataBean, int position) {
        // Casts the view to SimpleDraweeView so FrescoUtils can load the avatar URL into it.
        FrescoUtils.display((SimpleDraweeView) holder.getView(R.id.sdv_header), dataBean.getAvatar());
        holder.setText(R.id.tv_nickName, dataBean.getNickname());
    }
}
