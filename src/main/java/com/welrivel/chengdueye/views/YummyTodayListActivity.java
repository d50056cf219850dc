/*
 * Shows a horizontal calendar strip and an "all" button above a YummyStoreTodayListFragment, and
 * forwards each selection change to that fragment. initData reads IS_SHOW_TODAY and creates the
 * presenter. It then installs the fragment with either position 0 and today's date or position -1
 * and an empty date. setData builds the calendar adapter from the delivered CalendarData and
 * reapplies the current selection. Calendar taps and clicks on ll_all keep one shared selection in
 * curDatePos, where -1 means "all". Tapping the entry that is already selected scrolls the
 * fragment to the top instead of switching.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.CalendarAdapter;
import com.welrivel.chengdueye.bean.CalendarData;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.YummyStoreTodayPresenter;
import com.welrivel.chengdueye.presenter.iview.YummyStoreTodayView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.DateTimeUtils;
import com.welrivel.chengdueye.utils.SwipeBackHelperUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.views.fragment.YummyStoreTodayListFragment;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class YummyTodayListActivity extends BaseAppCompatActivity implements
		YummyStoreTodayView {

	/**
	 * 存储当前日期标记,默认当前
	 *
	 * Boolean
	 */
	public static final String IS_SHOW_TODAY = "YummyTodayListActivity.today";

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.rv_calendar)
	RecyclerView rv_calendar;

	@BindView(R.id.ll_all)
	LinearLayout ll_all;

	private YummyStoreTodayPresenter presenter;

	/**
	 * Consumed once: the first setData with a non-empty list selects item 0 and sets this to
	 * false, so later setData calls keep the user's choice instead of jumping back to today.
	 */
	private boolean isShowToday = true;

	private CalendarAdapter adapter;

	/**
	 * Index of the selected calendar entry, or -1 when "all" is selected; it is the only record of
	 * which entry must be deselected on the next tap.
	 */
	private int curDatePos = -1;

	private YummyStoreTodayListFragment fragment;

	private CalendarData calendarData;

	@Override protected MvpView getMvpView() {
		return this;
	}

	@Override protected BasePresenter getPresenter() {
		return presenter;
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_yummy_today_list;
	}

	@Override protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		SwipeBackHelperUtils.EnableSwipeTabActivity(this);
	}

	@Override protected void initToolbar(Bundle savedInstanceState) {
		// The title is cleared before the toolbar becomes the action bar, so no default label
		// appears next to the up arrow.
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.yummy_today_store_menu, menu);
		return true;
	}

	@Override protected void initListeners() {
		toolbar.setNavigationOnClickListener(v -> finish());
		toolbar.setOnMenuItemClickListener(item -> {
			switch (item.getItemId()) {
			// yummy_today_store_menu 中所用到的id
			case R.id.action_search:
				// isFastClick stops a double tap from opening two search screens; the statistics
				// event is recorded only when the screen is actually started.
				if (!ClickUtils.isFastClick()) {
					startActivity(new Intent(this, SearchYummyStoreActivity.class));
					UMengStatUtils.onEvent("serve_yami_search");
				}
				// Returning true marks the search item as handled; any other menu item falls
				// through and returns false.
				return true;
			default:
				break;
			}
			return false;
		});
	}

	@Override protected void initData() {
		if (getIntent() != null) {
			// A missing extra defaults to true, so the screen opens on today unless the caller
			// passes false.
			isShowToday = getIntent().getBooleanExtra(IS_SHOW_TODAY, true);
		}
		// The "all" button starts selected exactly when today is not shown, matching curDatePos
		// staying -1.
		ll_all.setSelected(!isShowToday);
		presenter = new YummyStoreTodayPresenter();

		// Example: with IS_SHOW_TODAY false, date stays empty and the fragment is created with
		// (-1, ""). These are the same arguments clickAllStore later sends through switchTab.
		String date = "";
		if (isShowToday) {
			curDatePos = 0;
			date = DateTimeUtils.getCurDateStr(DateTimeUtils.getFormatYMD());
		}
		fragment = YummyStoreTodayListFragment.newInstance(curDatePos, date);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.fl_yummy_today_list, fragment);
		transaction.commit();
	}

	@Override public void setData(CalendarData data) {

		calendarData = data;

		// setLayoutManager 指定rv 为横向滚动
		rv_calendar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		rv_calendar.setHasFixedSize(true);

		// The first branch handles the first data with at least one entry. Otherwise a previous
		// selection is marked again only if its index still fits the new list. For example,
		// curDatePos 2 with a 5-item list marks item 2.
		if (isShowToday && data.getList() != null && data.getList().size() > 0) {
			isShowToday = false;
			curDatePos = 0;
			data.getList().get(0).setSelected(true);
		} else if (curDatePos != -1 && data.getList() != null && curDatePos < data.getList().size()) {
			data.getList().get(curDatePos).setSelected(true);
		}

		// The adapter is created from each delivered data's list.
		adapter = new CalendarAdapter(this, data.getList());
		rv_calendar.setAdapter(adapter);
		adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Re-tapping the selected date scrolls the list to the top instead of reloading
				// the same date.
				if (curDatePos == position) {
					scrollToTop();
				} else {
					ll_all.setSelected(false);
					// The previous entry is deselected and redrawn only when one existed; coming
					// from "all" (-1) there is nothing to clear.
					if (curDatePos != -1) {
						data.getList().get(curDatePos).setSelected(false);
						adapter.notifyItemChanged(curDatePos);
					}

					/*
					*
					* 设置选中的模式
					*
					* */
					data.getList().get(position).setSelected(true);

					curDatePos = position;
					adapter.notifyItemChanged(curDatePos);
					// The fragment receives the new index together with that entry's date.
					switchTab(curDatePos, data.getList().get(position).getDate());
				}
			}

			@Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});

	}

	@OnClick(R.id.ll_all)
	void clickAllStore() {
		if (!ClickUtils.isFastClick()) {
			ll_all.setSelected(true);
			// When a date is selected, the selection moves to "all" and the fragment is switched.
			// If "all" is already active, or setData has not delivered a list yet (adapter still
			// null), the click only scrolls to the top.
			if (curDatePos != -1 && adapter != null) {
				calendarData.getList().get(curDatePos).setSelected(false);
				adapter.notifyItemChanged(curDatePos);
				curDatePos = -1;
				switchTab(curDatePos, "");
			} else {
				scrollToTop();
			}
		}
	}

	/**
	 * Both helpers do nothing when the fragment is absent; it is created in initData.
	 */
	private void switchTab(int pos, String date) {
		if (fragment != null) {
			fragment.onClick(pos, date);
		}
	}

	private void scrollToTop() {
		if (fragment != null) {
			fragment.scrollToTop();
		}
	}

	/**
	 * Describes the two calls this activity makes on its list fragment: a new selection as index
	 * and date, with -1 and an empty date for "all", and a request to scroll to the top.
	 */
	public interface CalendarClickListener {
		void onClick(int position, String date);

		void scrollToTop();
	}

}
