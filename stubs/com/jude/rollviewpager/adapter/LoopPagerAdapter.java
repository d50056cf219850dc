// Stand-in for the unavailable library com.jude:rollviewpager (LoopPagerAdapter): an endless PagerAdapter whose
// page p shows getView(container, p % getRealCount()); with no real pages it has no pages at all.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    private final RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        mViewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        return getRealCount() <= 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Start in the middle, on a multiple of the real count, so the user can swipe both ways.
        int real = getRealCount();
        if (real > 0 && mViewPager.getViewPager().getAdapter() == this) {
            int middle = Integer.MAX_VALUE / 2;
            mViewPager.getViewPager().setCurrentItem(middle - middle % real, false);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
