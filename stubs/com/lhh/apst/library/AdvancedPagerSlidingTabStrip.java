// Stand-in for the unavailable library com.lhh.apst:library (AdvancedPagerSlidingTabStrip): one tab per page of
// the bound ViewPager, titled by the adapter's page titles. Tapping a tab selects its page, the current page's
// title is highlighted, and each tab can show a red dot (with optional text) at its top right.
package com.lhh.apst.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView {
    private static final int TEXT_COLOR = 0xFF888888;
    private static final int TEXT_SELECTED_COLOR = 0xFF333333;

    private final LinearLayout tabsContainer;
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> dots = new ArrayList<>();
    private ViewPager pager;

    public AdvancedPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        tabsContainer.removeAllViews();
        titles.clear();
        dots.clear();
        PagerAdapter adapter = pager.getAdapter();
        // Tabs get text titles only, never the icons the library can show, and are built once:
        // later adapter changes do not add or retitle tabs.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) addTab(i, adapter.getPageTitle(i));
        select(pager.getCurrentItem());
    }

    private void addTab(final int position, CharSequence title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(12), 0, dp(12), 0);
        tab.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView dot = new TextView(getContext());
        dot.setTextColor(Color.WHITE);
        dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        dot.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(dp(8));
        dot.setBackground(bg);
        dot.setVisibility(View.GONE);
        FrameLayout.LayoutParams dotLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        dotLp.setMargins(0, dp(4), dp(4), 0);
        tab.addView(dot, dotLp);
        tab.setOnClickListener(v -> pager.setCurrentItem(position));
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        titles.add(titleView);
        dots.add(dot);
    }

    private void select(int position) {
        for (int i = 0; i < titles.size(); i++) {
            // Selection only recolours titles; the library's sliding indicator line under the
            // current tab is not drawn.
            titles.get(i).setTextColor(i == position ? TEXT_SELECTED_COLOR : TEXT_COLOR);
        }
    }

    public void showDot(int index, String dotText) {
        TextView dot = dots.get(index);
        boolean empty = TextUtils.isEmpty(dotText);
        dot.setText(empty ? "" : dotText);
        // A dot without text is a plain 8dp circle; with text it wraps the text.
        dot.getLayoutParams().width = empty ? dp(8) : FrameLayout.LayoutParams.WRAP_CONTENT;
        dot.getLayoutParams().height = empty ? dp(8) : FrameLayout.LayoutParams.WRAP_CONTENT;
        dot.setMinWidth(empty ? 0 : dp(16));
        dot.setPadding(empty ? 0 : dp(4), 0, empty ? 0 : dp(4), 0);
        dot.requestLayout();
        dot.setVisibility(View.VISIBLE);
    }

    public void hide(int index) {
        dots.get(index).setVisibility(View.GONE);
    }
}
