package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.MiaoShaDetailBean;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MiaoShaDetailListAdaper extends CommonRecyclerAdapter<MiaoShaDetailBean.ElseListBean> {
    public MiaoShaDetailListAdaper(Context context, List<MiaoShaDetailBean.ElseListBean> items) {
        super(context, R.layout.view_miao_sha_detail_list, items);
    }

    @Override
    protected void convert(ViewHolder holder, MiaoShaDetailBean.ElseListBean elseListBean, int position) {
        SimpleDraweeView miaosha_image_detail = holder.getView(R.id.image_miaosha_detail);
        // Only the first photo is shown. With a null or empty list the image view is cleared,
        // so a recycled holder does not show an earlier item's photo.
        if (elseListBean.getPhotos() != null && elseListBean.getPhotos().size() > 0) {
            FrescoUtils.display(miaosha_image_detail, elseListBean.getPhotos().get(0));
        } else {
            miaosha_image_detail.setImageURI((Uri) null);
        }

        ((TextView)holder.getView(R.id.miaosha_title_detail)).setText(elseListBean.getTitle());
        ((TextView)holder.getView(R.id.miaosha_name_detail)).setText(elseListBean.getBrandsName());
        ((TextView)holder.getView(R.id.miaosha_rice_detail)).setText(elseListBean.getLimit_number());
        // The market price gets the "原价 ￥" prefix and a strike-through to mark it as the old
        // price.
        TextView miascha_old_rice_detail = holder.getView(R.id.miaosha_old_rice_detail);

        miascha_old_rice_detail.setText("原价 ￥" + elseListBean.getMarket_price());
        // The strike-through flag is added to the paint's existing flags, so other flags are
        // kept.
        miascha_old_rice_detail.getPaint().setFlags(miascha_old_rice_detail.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        ((TextView)holder.getView(R.id.miaosha_receive_detail)).setText("已售" + elseListBean.getSold_number());
    }
}
