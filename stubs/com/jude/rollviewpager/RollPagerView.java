// Stand-in for the unavailable library com.jude:rollviewpager (RollPagerView): a ViewPager with a page indicator
// at the bottom that moves to the next page every play delay (3000 ms unless the layout sets
// rollviewpager_play_delay or setPlayDelay is called; 0 = no rolling). Touching it holds the rolling.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;
    private HintView mHintView;
    private int delay = 3000;

    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            if (getRealCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next >= mViewPager.getAdapter().getCount() ? 0 : next, true);
            }
            postDelayed(this, delay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Only the play delay is read, matched by attribute name in any namespace; the
            // library's other rollviewpager attributes, such as hint gravity and colour, have no
            // effect here.
            if ("rollviewpager_play_delay".equals(attrs.getAttributeName(i))) delay = attrs.getAttributeIntValue(i, 0);
        }
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null && getRealCount() > 0) mHintView.setCurrent(position % getRealCount());
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        resume();
    }

    private int getRealCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) return 0;
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                dataSetChanged();
            }
        });
        if (adapter instanceof LoopPagerAdapter && getRealCount() > 0) {
            int middle = Integer.MAX_VALUE / 2;
            mViewPager.setCurrentItem(middle - middle % getRealCount(), false);
        }
        dataSetChanged();
    }

    private void dataSetChanged() {
        if (mHintView != null) {
            // The hint is always centred, unlike the library, where the layout can choose its
            // gravity.
            mHintView.initView(getRealCount(), Gravity.CENTER);
            if (getRealCount() > 0) mHintView.setCurrent(mViewPager.getCurrentItem() % getRealCount());
        }
        resume();
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) removeView((View) mHintView);
        mHintView = hintView;
        if (hintView == null) return;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView((View) hintView, lp);
        dataSetChanged();
    }

    public void pause() {
        removeCallbacks(mRoll);
    }

    public void resume() {
        removeCallbacks(mRoll);
        if (delay > 0) postDelayed(mRoll, delay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) pause();
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) resume();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
