/*
 * Shows a paged list for one date within BaseListFragment's refresh and load-more frame, using a
 * big-image layout for position 0 and a small-image layout for any other position. newInstance()
 * stores position and date in the arguments, and initData() reads them and passes the date to a
 * new presenter. onClick() changes the position and the presenter's date, then starts a refresh.
 * setData() picks the adapter type from the current pos each time a first page arrives.
 */
package com.welrivel.chengdueye.views.fragment;

import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.adapter.YummyTodayListBigImgAdapter;
import com.welrivel.chengdueye.adapter.YummyTodayListMinImgAdapter;
import com.welrivel.chengdueye.bean.YummyStoreTodayListData;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.YummyStoreTodayListPresenter;
import com.welrivel.chengdueye.presenter.iview.YummyStoreTodayListView;
import com.welrivel.chengdueye.views.YummyTodayListActivity;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import android.os.Bundle;

public class YummyStoreTodayListFragment extends BaseListFragment implements YummyStoreTodayListView , YummyTodayListActivity.CalendarClickListener {

    /**
     * Instance fields: newInstance() stores the values in the arguments, and initData() reads
     * them back, so each instance keeps its own values, also after restore.
     */
    private int pos;
    private String date;

    /**
     * Declared as the common base type so it can hold either image-size adapter.
     */
    private CommonRecyclerAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;


    private YummyStoreTodayListPresenter presenter;

    @Override
    public void setData(YummyStoreTodayListData listData) {
        // The divider is added on the first load only, because adapter is never reset to null.
        if (adapter == null){
            recyclerView.addItemDecoration(DividerItemDecoration.getDefaultDividerTransV(getActivity()));
        }
        // Uses pos as it is when the page arrives. For example, newInstance(2, d) starts with the
        // small-image adapter, and a later onClick(0, ...) switches the next load to the big-image
        // adapter.
        if (pos == 0){
            adapter = new YummyTodayListBigImgAdapter(getContext(),listData.getList());

        }else {
            adapter = new YummyTodayListMinImgAdapter(getContext(),listData.getList());
        }
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(listData.getPage(), listData.getPageCount());
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();

    }

    @Override
    public void setNextPageData(YummyStoreTodayListData listData) {
        // Adds to whichever adapter setData() chose; a change of pos takes effect only at the next
        // setData().
        adapter.addOrUpdate(listData.getList(),false);
        notifyLoadMoreWrapper(listData.getPage(), listData.getPageCount());
        mLoadMoreWrapper.notifyDataSetChanged();
    }
    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        return presenter;
    }

    @Override
    protected LoadMoreWrapper getLoadMoreWrapper() {
        return mLoadMoreWrapper;
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void initData() {
        presenter = new YummyStoreTodayListPresenter();
        // The position and date come from the arguments set by newInstance().
        Bundle args = getArguments();
        // Without arguments, pos stays 0 and date stays null, so the big-image layout is used and
        // the presenter receives a null date.
        if (args != null) {
            pos = args.getInt("pos");
            date = args.getString("date");
        }
        // Runs outside the null check, so the presenter always receives a date, which may be null.
        presenter.setDate(date);
    }

    /**
     * Both values go into the arguments under the "pos" and "date" keys that initData() reads.
     */
    public static YummyStoreTodayListFragment newInstance(int position,String dateStr) {
        YummyStoreTodayListFragment fragment = new YummyStoreTodayListFragment();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putString("date", dateStr);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only pos is stored. The date parameter shadows the field and goes straight to the
     * presenter, so the date field keeps its newInstance() value.
     */
    @Override
    public void onClick(int position, String date) {
        pos = position;
        presenter.setDate(date);
        // Starts a refresh so the list is rebuilt for the new position and date.
        mPtrFrame.autoRefresh();
    }

    @Override
    public void scrollToTop() {
        // Moves straight to the first row, without smooth scrolling.
        recyclerView.scrollToPosition(0);
    }
}
