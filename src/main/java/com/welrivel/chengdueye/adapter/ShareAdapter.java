/*
 * Binds share-platform items into cells, setting each cell's icon and label. It also forces the
 * cell height to the screen width divided by the configured column count.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.entity.ShareViewItem;
import com.welrivel.chengdueye.utils.ScreenInfoUtils;

import java.util.List;

public class ShareAdapter extends CommonAdapter<ShareViewItem> {
    int itemHeight = 0;

    public ShareAdapter(Context context, List<ShareViewItem> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        // Integer division: a 1080 px screen with 4 columns gives 270 px. Relies on
        // ScreenInfoUtils.init having already run, as the welcome screen does.
        itemHeight = ScreenInfoUtils.screenWidth / context.getResources().getInteger(R.integer.share_col);
    }

    @Override
    public void convert(ViewHolderListView helper, ShareViewItem item, int position) {
        helper.setImageResource(R.id.umeng_socialize_shareboard_image, item.getDrawableId());
        helper.setText(R.id.umeng_socialize_shareboard_pltform_name, item.getPlatform());
        LinearLayout ll_share_item = helper.getView(R.id.ll_share_item);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_share_item.getLayoutParams();
        lp.height = itemHeight;
        ll_share_item.setLayoutParams(lp);
    }
}
