/*
 * Screen for news tips: it hosts BrokeTheNewsListFragment in broke_container and has a button that
 * opens BrokeTheNewsSendActivity and records a stats event. It needs no MVP view or presenter, and
 * the toolbar's up arrow closes it. The fragment is placed in initData after the views are bound.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.views.fragment.BrokeTheNewsListFragment;

public class BrokeTheNewsActivity extends BaseAppCompatActivity {

	/**
	 * Created anew on each initData call and shown through a replace transaction.
	 */
	private BrokeTheNewsListFragment mBrokeTheNewsListFragment;

	@BindView(R.id.text_title)
	TextView mTextTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_broke)
    TextView mTextBroke;
    @BindView(R.id.broke_container)
    FrameLayout mBrokeContainer;

	@Override
    protected void initViews(final Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected MvpView getMvpView() {
        return null;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

	@Override
	protected int getLayoutId() {
		return R.layout.broke_the_new_activity;
	}

	@Override
	protected void initToolbar(final Bundle savedInstanceState) {
		mToolbar.setTitle("");
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void initListeners() {
		mTextBroke.setOnClickListener(v -> {
            // The send screen opens first, then the statistics event is logged under the
            // community_revelation_issue key.
            startActivity(new Intent(getContext(), BrokeTheNewsSendActivity.class));
            UMengStatUtils.onEvent("community_revelation_issue");
        });
		mToolbar.setNavigationOnClickListener(v -> finish());
	}

	@Override
	protected void initData() {
		mBrokeTheNewsListFragment = new BrokeTheNewsListFragment();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Using replace, not add, means any fragment already in the container is swapped out, not
		// stacked.
		transaction.replace(R.id.broke_container, mBrokeTheNewsListFragment);
		// The commit is scheduled, so the fragment attaches after this method returns.
		transaction.commit();
	}
}
