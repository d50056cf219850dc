/*
 * Shows the threads of one forum plate as a paged RecyclerView list, with rows from four delegates
 * including an ad row. It opens a tapped thread's link and logs a statistics event. newInstance
 * stores the plate id and type in the arguments and writes the lazy-load flag as false. initData
 * creates the presenter, and setData builds the adapter, load-more wrapper and divider from the
 * first page. setNextPageData updates the paging state, and updateView sends a new plate id to the
 * presenter and starts a load.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrivel.chengdueye.adapter.BbsAdItemDelagate;
import com.welrivel.chengdueye.adapter.BbsNoImageItemDelagate;
import com.welrivel.chengdueye.adapter.BbsOneImageItemDelagate;
import com.welrivel.chengdueye.adapter.BbsThreeImagesItemDelagate;
import com.welrivel.chengdueye.bean.PlateData;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.PlateListPresenter;
import com.welrivel.chengdueye.presenter.iview.PlateListView;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.HashMap;
import java.util.Map;

public class PlateListFragment extends BaseListFragment implements PlateListView {

    private MultiItemTypeAdapter mMultiItemTypeAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private PlateListPresenter mPlateListPresenter;
    private RecyclerView.ItemDecoration mDividerDecoration;

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        return mPlateListPresenter;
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
        return mPlateListPresenter;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        mPlateListPresenter = new PlateListPresenter();
    }

    /**
     * Argument key for the plate type.
     */
    public static String KEY_TYPE = "PlateListFragment.key_type";
    /**
     * Argument key for the plate id, fid.
     */
    public static String KEY_FID = "PlateListFragment.key_fid";

    public static PlateListFragment newInstance(String fid,String type) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FID, fid);
        bundle.putString(KEY_TYPE, type);

        // The intent_boolean_lazyLoad flag is written as false for every instance made here.
        bundle.putBoolean("intent_boolean_lazyLoad", false);
        PlateListFragment plateListFragment = new PlateListFragment();
        plateListFragment.setArguments(bundle);
        return plateListFragment;
    }

    @Override
    public void setData(final PlateData plateData) {
        // The adapter gets the server's thread list itself, and the click listener below reads
        // items from that same list by position.
        mMultiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), plateData.getInfo().getTheads().getList());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsNoImageItemDelagate());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsOneImageItemDelagate());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsThreeImagesItemDelagate());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsAdItemDelagate());
        mMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // There is no header, so position indexes the list directly; a click at position 0
                // opens and logs the first thread's link.
                ProtocolUtils.goNext(getContext(), plateData.getInfo().getTheads().getList().get(position).getLink());
                String id = "community_plate_threads";
                Map<String, String> eventMap = new HashMap();
                eventMap.put("link", plateData.getInfo().getTheads().getList().get(position).getLink());
                eventMap.put("title", plateData.getInfo().getTheads().getList().get(position).getName());
                UMengStatUtils.onEventWithData(id, eventMap);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper<>(mMultiItemTypeAdapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(plateData.getInfo().getTheads().getPage(), plateData.getInfo().getTheads().getPageCount());
        // Removing the previous divider keeps repeated refreshes from stacking dividers.
        if (mDividerDecoration != null) {
            recyclerView.removeItemDecoration(mDividerDecoration);
        }
        mDividerDecoration = DividerItemDecoration.get1pxDividerV(getContext());
        recyclerView.addItemDecoration(mDividerDecoration);
        // Reverses a GONE set by setNoData.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(mLoadMoreWrapper);

      refreshComplete();
    }

    @Override
    public void setNextPageData(PlateData plateData) {
        // Hands the new page and page count to the base class and redraws through the wrapper.
        notifyLoadMoreWrapper(plateData.getInfo().getTheads().getPage(), plateData.getInfo().getTheads().getPageCount());
        mLoadMoreWrapper.notifyDataSetChanged();
    }


    @Override
    public void setNoData() {
        // Hides the list; the next setData makes it visible again.
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Switches plates: the presenter receives the new fid first, then the base class's setLoad
     * runs.
     */
    public void updateView(String fid){
        mPlateListPresenter.updateView(fid);
        setLoad();
    }
}
