/*
 * Binds the related-store cards on a store detail page, each with an image, the store name, the
 * discount name and a price line formatted from a string resource. Tapping a card builds a
 * ShareBean for that store from its sid and share URL. It then opens the store's detail page and
 * logs a statistics event.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.bean.YummyStoreInfoData;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 猜你喜欢(详情页)
 */

public class YummyStoreInfoGuessLikeAdapter extends CommonRecyclerAdapter<YummyStoreInfoData.DataBean.CorrelationBean> {
    /**
     * The format pattern is read once in the constructor, and each bind inserts that row's price
     * into it.
     */
    private String str_before_discount_per_capita;

    public YummyStoreInfoGuessLikeAdapter(Context context, List<YummyStoreInfoData.DataBean.CorrelationBean> datas) {
        super(context, R.layout.view_yummy_store_guess_like_item, datas);
        str_before_discount_per_capita = context.getResources().getString(R.string.str_before_discount_per_capita);
    }

    @Override
    protected void convert(ViewHolder holder, YummyStoreInfoData.DataBean.CorrelationBean bean, int position) {
        FrescoUtils.display((SimpleDraweeView) holder.getView(R.id.sdv_img), bean.getImg_url());
        holder.setText(R.id.tv_title, bean.getStorename());
        holder.setText(R.id.tv_subtitle, bean.getDiscount_name());
        // getPrice is passed to String.format unchanged, so the resource pattern's placeholder
        // must accept whatever type it returns.
        holder.setText(R.id.tv_price, String.format(str_before_discount_per_capita, bean.getPrice()));

        // The whole row is the tap target, and repeated fast taps are ignored.
        holder.getConvertView().setOnClickListener((v) -> {
            if (!ClickUtils.isFastClick()) {
                String sid = bean.getSid();
                // The share URL is built from the same sid and passed in two argument slots, so
                // both point to this store's share page.
                ShareBean shareBean = new ShareBean(bean.getStorename()
                        , bean.getDiscount_name()
                        , ChengDuYanApi.getYummyStoreShareUrl(sid), bean.getImg_url()
                        , ChengDuYanApi.getYummyStoreShareUrl(sid));
                ProtocolUtils.goYummyStoreInfo(mContext, sid, shareBean);
                UMengStatUtils.onEvent("4_detail_relate");
            }
        });
    }
}
