/*
 * Feeds a fixed set of four guide images to a rolling view pager, loading each local mipmap
 * through Fresco into a full-size SimpleDraweeView.
 */
package com.welrivel.chengdueye.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

public class GuideViewPagerAdapter extends StaticPagerAdapter {
    private int[] imgs = {
            R.mipmap.iamge_guide1,
            R.mipmap.iamge_guide2,
            R.mipmap.iamge_guide3,
            R.mipmap.iamge_guide4
    };

    @Override
    public View getView(ViewGroup container, int position) {
        SimpleDraweeView view = new SimpleDraweeView(container.getContext());
        String imageUri = "res://" + MyApplication.getContext().getPackageName() + "/" + imgs[position];
        FrescoUtils.display(view, imageUri);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getCount() {
        return imgs.length;
    }
}
