/*
 * Grid adapter that shows review images as square cells. The cell side is computed once from the
 * screen width, a configured column count and the spacing. Each bind resizes the cell root to that
 * side and loads the image URL through FrescoUtils.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonListGridAdapter;
import com.welrivel.chengdueye.adapter.Common.ViewHolderListGridView;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ScreenInfoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class YummyRemarkImgsAdapter extends CommonListGridAdapter<String>{

    private int remark_imgs_item_spacing;
    private int yummy_remark_imgs_col;
    private int imgWH;

    public YummyRemarkImgsAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.imgs_item);
        remark_imgs_item_spacing = context.getResources().getDimensionPixelSize(R.dimen.remark_imgs_item_spacing);
        yummy_remark_imgs_col = context.getResources().getInteger(R.integer.yummy_remark_imgs_col);

        // square cell: screen width minus the gaps around the columns, split across the columns
        imgWH = (ScreenInfoUtils.screenWidth - (yummy_remark_imgs_col + 1) * remark_imgs_item_spacing) / yummy_remark_imgs_col;
    }

    @Override
    public void convert(ViewHolderListGridView helper, String item, int position) {

        FrameLayout mrl_root = helper.getView(R.id.mrl_root);
        // The cast requires the root's params to be AbsListView.LayoutParams, as they are when the
        // grid is an AbsListView such as GridView; any other type throws ClassCastException.
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mrl_root.getLayoutParams();
        lp.width = imgWH;
        lp.height = imgWH;
        mrl_root.setLayoutParams(lp);

        FrescoUtils.display((SimpleDraweeView) helper.getView(R.id.sdv_img), item);
    }
}
