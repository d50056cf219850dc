/*
 * Lists orders with their image, store name, amount text and date, plus either a review button or
 * a reviewed label. An isComment of "0" marks an order as needing a review. That flag picks which
 * of the two views is shown and whether tapping the button or the row opens
 * RemarkYummyStoreActivity. goRemark copies the entry into a WaitRemarkStore before opening that
 * screen.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.view.View;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.WaitRemarkStore;
import com.welrivel.chengdueye.bean.YummyNeedRemarkList;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.views.RemarkYummyStoreActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YummyNeedRemarkListAdapter extends CommonRecyclerAdapter<YummyNeedRemarkList.OrderAllBean.ListBean>{

    private String str_total_money_real_pay;

    public YummyNeedRemarkListAdapter(Context context, List<YummyNeedRemarkList.OrderAllBean.ListBean> datas){
        super(context, R.layout.view_yummy_need_remark_item, datas);

        // The format string is read once, and convert() fills it with the total amount and then
        // the real amount, in that order.
        str_total_money_real_pay = context.getResources().getString(R.string.str_total_money_real_pay);
    }

    @Override
    protected void convert(ViewHolder holder, final YummyNeedRemarkList.OrderAllBean.ListBean bean, int position) {

        FrescoUtils.display((SimpleDraweeView) holder.getView(R.id.sdv_img), bean.getImg_url());

        holder.setText(R.id.tv_title, bean.getStorename());

        holder.setText(R.id.tv_price, String.format(str_total_money_real_pay, bean.getTotalmoney(), bean.getRealmoney()));

        holder.setText(R.id.tv_date, bean.getAdd_time());

        // This is captured as final so both click lambdas use the value from this bind.
        final boolean needRemark = bean.getIsComment().equals("0");
        if (needRemark) {
            holder.getView(R.id.tv_remark_txt).setVisibility(View.GONE);
            holder.getView(R.id.tv_remark).setVisibility(View.VISIBLE);

            holder.getView(R.id.tv_remark).setOnClickListener(view -> {
                goRemark(bean);
            });
        }else{
            holder.getView(R.id.tv_remark).setVisibility(View.GONE);
            holder.getView(R.id.tv_remark_txt).setVisibility(View.VISIBLE);
        }

        // The row click is set on every bind and does nothing for a reviewed order, so a recycled
        // row cannot open the review screen for an entry that already has a review.
        holder.getConvertView().setOnClickListener(view -> {
            if (needRemark) {
                goRemark(bean);
            }
        });
    }

    private void goRemark(YummyNeedRemarkList.OrderAllBean.ListBean storeData) {
        // A tap is dropped when ClickUtils.isFastClick() reports true, so a second tap right after
        // the first, from the button or the row, is ignored.
        if (!ClickUtils.isFastClick()) {
            WaitRemarkStore store = new WaitRemarkStore(storeData.getOid(), storeData.getStorename(),
                    storeData.getIndex_img(), storeData.getImg_url(), storeData.getTotalmoney(),
                    storeData.getRealmoney(), storeData.getAdd_time());
            RemarkYummyStoreActivity.come(mContext, store);
        }
    }
}
