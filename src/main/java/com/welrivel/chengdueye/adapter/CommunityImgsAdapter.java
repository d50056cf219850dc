/*
 * Lays out a post's image URLs as square grid cells and loads each one through Fresco. The
 * square's side is worked out once in the constructor from the screen width and dimension
 * resources.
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

/**
 * 帖子中的图片列表
 */
public class CommunityImgsAdapter extends CommonListGridAdapter<String> {

    /**
     * These are pixel and count values read once from resources, and imgWH is the side length of
     * each square cell.
     */
    private int jiwai_item_spacing, bbs_imgs_col, imgWH, jiwai_item_header_size;

    public CommunityImgsAdapter(Context context, List<String> mDatas) {
        super(context, mDatas, R.layout.imgs_item);
        jiwai_item_spacing = context.getResources().getDimensionPixelSize(R.dimen.jiwai_item_spacing);
        bbs_imgs_col = context.getResources().getInteger(R.integer.bbs_imgs_col);
        // The side length is the screen width minus (cols + 2) spacings and one header width,
        // divided by cols. For example, width 1080, 3 columns, spacing 10 and header 40 give (1080
        // - 50 - 40) / 3 = 330 px, and integer division drops any remainder.
        jiwai_item_header_size = context.getResources().getDimensionPixelSize(R.dimen.jiwai_item_header_size);
        //留点空白间隔  适配宽高一致问题
        imgWH = (ScreenInfoUtils.screenWidth - (bbs_imgs_col - 1 + 3) * jiwai_item_spacing - jiwai_item_header_size) / bbs_imgs_col;
    }

    @Override
    public void convert(ViewHolderListGridView helper, String item, int position) {
        FrameLayout mrl_root = helper.getView(R.id.mrl_root);
        // The cast needs the cell root's params to be AbsListView.LayoutParams, which they are
        // when the cell is inflated into the GridView.
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mrl_root.getLayoutParams();
        lp.width = imgWH;
        lp.height = imgWH;
        mrl_root.setLayoutParams(lp);
        FrescoUtils.display((SimpleDraweeView) helper.getView(R.id.sdv_img), item);
    }

}
