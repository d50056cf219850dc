/*
 * Shows a single, unpaged list of forums from BbsFormusPersenter. initData creates the presenter,
 * which the base list fragment receives through attachIBaseListPresenter and getPresenter. setData
 * puts a FormusAdapter straight on the RecyclerView with no LoadMoreWrapper, and setNoData hides
 * the list.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;
import android.view.View;

import com.welrivel.chengdueye.adapter.FormusAdapter;
import com.welrivel.chengdueye.bean.BbsFormusBean;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.BbsFormusPersenter;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.iview.BbsFormusView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class BbsFormusFragment extends BaseListFragment implements BbsFormusView {


    public static final String KEY = "BbsFormusFragment.key";
    private BbsFormusPersenter mBbsFormusPersenter;

    private FormusAdapter mFormusAdapter;

    public BbsFormusFragment() {
    }

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        return mBbsFormusPersenter;
    }

    @Override
    protected LoadMoreWrapper getLoadMoreWrapper() {
        // Always null, because setData sets the adapter on the list without a wrapper.
        return null;
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mBbsFormusPersenter;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        mBbsFormusPersenter = new BbsFormusPersenter();
    }

    @Override
    public void setData(final BbsFormusBean bbsFormusBean) {
        // A new adapter on every call, over this response's forums list.
        mFormusAdapter = new FormusAdapter(getContext(), bbsFormusBean.getForums());
        initLoadMoreWrapper();
        // Shows the list again after an earlier setNoData hid it.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(mFormusAdapter);
        refreshComplete();
    }

    @Override
    public void setNoData() {
        recyclerView.setVisibility(View.GONE);
    }
    /**
     * Stores the given id in the fragment's arguments under KEY.
     */
    public static BbsFormusFragment newInstance(final String Fid) {
        final Bundle bundle = new Bundle();
        bundle.putString(KEY, Fid);
        final BbsFormusFragment fragment = new BbsFormusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
