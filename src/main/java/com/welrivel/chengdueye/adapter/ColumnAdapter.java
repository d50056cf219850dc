/*
 * Lists columns as cards with an image, title and brief. Tapping a card builds a
 * ColumnListFragment from the column's zid and list_img. SimpleListFragmentCoordinator then shows
 * it under the column's title.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.ColumnData;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.fragment.ColumnListFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ColumnAdapter extends CommonRecyclerAdapter<ColumnData.InfoBean> {

    public ColumnAdapter(Context context, List<ColumnData.InfoBean> datas) {
        super(context, R.layout.view_column, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ColumnData.InfoBean infoBean, int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.column_image);
        CardView cardView = holder.getView(R.id.column_cardview);
        // Sets a new listener on every bind, replacing the one from a recycled card so the tap
        // always opens the item currently bound.
        cardView.setOnClickListener(v -> {
            //栏目详情页
            ColumnListFragment fragment = ColumnListFragment.newInstance(infoBean.getZid(), infoBean.getList_img());
            SimpleListFragmentCoordinator.getInstance().showFragment(cardView.getContext(), fragment, infoBean.getTitle());
        });
        FrescoUtils.display(simpleDraweeView, infoBean.getImg_url());
        holder.setText(R.id.column_title, infoBean.getTitle());
        holder.setText(R.id.column_follow, infoBean.getBrief());
    }
}
