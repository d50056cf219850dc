/*
 * First-run screen that shows guide pages in a RollPagerView and moves to MainActivity when the
 * RoundTextView is tapped. It has no presenter, since getPresenter returns null, and nothing to
 * set up in initToolbar or initData.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.os.Bundle;

import com.flyco.roundview.RoundTextView;
import com.jude.rollviewpager.RollPagerView;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.GuideViewPagerAdapter;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;

/**
 * The first-run guide: the guide pages, then the main screen.
 */
public class GuideActivity extends BaseAppCompatActivity {
    RollPagerView mRollPagerView;
    RoundTextView mRoundTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mRollPagerView.setAdapter(new GuideViewPagerAdapter());
    }

    @Override
    protected void initListeners() {
        mRoundTextView.setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the guide from the back stack, so Back on the main screen does not
            // return here.
            finish();
        });
    }
}
