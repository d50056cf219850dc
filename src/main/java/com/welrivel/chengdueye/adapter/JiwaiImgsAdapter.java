/*
 * Supplies the thumbnail grid inside each feed item, with one square cell per image URL. Cell size
 * is computed once in the constructor from the screen width and dimension resources, and then
 * every cell in convert is set to that size. Images load through FrescoUtils.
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

public class JiwaiImgsAdapter extends CommonListGridAdapter<String> {

    private int jiwai_item_spacing;
    private int jiwai_imgs_col;
    private int jiwai_item_header_size;
    private int imgWH;

    public JiwaiImgsAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.imgs_item);
        jiwai_item_spacing = context.getResources().getDimensionPixelSize(R.dimen.jiwai_item_spacing);
        jiwai_imgs_col = context.getResources().getInteger(R.integer.jiwai_imgs_col);
        jiwai_item_header_size = context.getResources().getDimensionPixelSize(R.dimen.jiwai_item_header_size);
        // Each cell's side is (screenWidth − (columns + 2) × spacing − header size) / columns,
        // using integer division. For example, with width 1080, 3 columns, spacing 10 and header
        // 120: (1080 − 50 − 120) / 3 = 303.
        imgWH = (ScreenInfoUtils.screenWidth - ((jiwai_imgs_col - 1 + 3) * jiwai_item_spacing) - jiwai_item_header_size) / jiwai_imgs_col;
    }

    @Override
    public void convert(ViewHolderListGridView helper, String item, int position) {
        FrameLayout mrl_root = (FrameLayout) helper.getView(R.id.mrl_root);
        // This cast requires the mrl_root layout params to be AbsListView.LayoutParams, which is
        // the type a GridView gives its children.
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mrl_root.getLayoutParams();
        lp.width = imgWH;
        lp.height = imgWH;
        mrl_root.setLayoutParams(lp);
        FrescoUtils.display((SimpleDraweeView) helper.getView(R.id.sdv_img), item);
    }
}
