// Stand-in for the unavailable library com.jude:rollviewpager (LoopPagerAdapter): an endless PagerAdapter whose
// page p shows getView(container, p % getRealCount()); with no real pages it has no pages at all.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

import java.lang.reflect.Field;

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
        // Start in the middle, on a multiple of the real count, so the user can swipe both ways. As in the
        // library, the current item is set before the pager repopulates: setCurrentItem from page 0 would
        // step through every page in between.
        int real = getRealCount();
        ViewPager pager = mViewPager.getViewPager();
        if (real > 0 && pager.getAdapter() == this && pager.getCurrentItem() == 0) {
            int middle = Integer.MAX_VALUE / 2;
            try {
                Field current = ViewPager.class.getDeclaredField("mCurItem");
                current.setAccessible(true);
                current.setInt(pager, middle - middle % real);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        super.notifyDataSetChanged();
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
