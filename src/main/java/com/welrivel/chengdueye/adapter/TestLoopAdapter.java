/*
 * Supplies the pages of a looping RollPagerView, one full-size image per URL in the list, with
 * getRealCount giving the number of distinct pages. Each call to getView builds a fresh
 * SimpleDraweeView. A tap on a page opens ImagesActivity on the whole URL array, starting at that
 * page.
 */
package com.welrivel.chengdueye.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.views.ImagesActivity;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class TestLoopAdapter extends LoopPagerAdapter {
    /**
     * The caller's list itself is kept, not a copy, so the pager and the caller share it.
     */
    private List<String> imgs;

    public TestLoopAdapter(RollPagerView viewPager, List<String> urls) {
        super(viewPager);
        imgs = urls;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        SimpleDraweeView view = new SimpleDraweeView(container.getContext());
        // MATCH_PARENT for both sides, and FIT_XY stretches the image to fill the page,
        // ignoring its aspect ratio.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        // imgs.get(position) needs position to lie between 0 and getRealCount minus 1.
        FrescoUtils.display(view, imgs.get(position));
        view.setOnClickListener(view1 -> {
            if (!ClickUtils.isFastClick()) {// 防止被快速点击
                ImagesActivity.showImages(container.getContext(), imgs.toArray(new String[imgs.size()]), position);
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        return imgs.size();
    }
}
