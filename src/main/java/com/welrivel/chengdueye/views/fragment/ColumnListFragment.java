/*
 * Shows the entries of one column as a paged list, with an optional header image above them.
 * newInstance stores the column id and the header image URL in the fragment arguments. setData
 * reads the URL back and, when it is not empty, adds a HeaderView to a HeaderAndFooterWrapper,
 * which is itself wrapped by a LoadMoreWrapper. Item clicks go to the ColumnListPresenter as list
 * indexes with the header rows taken away. setNoData hides the list, and setData shows it again.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.ColumnListAdapter;
import com.welrivel.chengdueye.bean.ColumnContent;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.ColumnListPresenter;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.iview.ColumnListView;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class ColumnListFragment extends BaseListFragment implements ColumnListView {


    public ColumnListFragment() {
    }

    /**
     * setData reads the header URL back under the same key string, so the two literals must stay
     * identical.
     */
    public static ColumnListFragment newInstance(String zid, String header_imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("ColumnListPresenter.KEY_ZID", zid);
        bundle.putString("ColumnListPresenter.KEY_HEADER_IMGURL", header_imgUrl);
        ColumnListFragment fragment = new ColumnListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ColumnListPresenter mColumnListPresenter;
    private HeaderView headerView;

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        return mColumnListPresenter;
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
    protected void initListeners() {
    }

    private ColumnListAdapter mColumnListAdapter;
    /**
     * This is null until the first setData, so getLoadMoreWrapper returns null before then.
     */
    private LoadMoreWrapper mLoadMoreWrapper;

    @Override
    protected void initData() {
        mColumnListPresenter = new ColumnListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mColumnListPresenter;
    }

    @Override
    public void setData(ColumnContent columnContent) {
        // Created on every load over this page's list, which the presenter appends later pages to.
        mColumnListAdapter = new ColumnListAdapter(getContext(), columnContent.getInfo().getList());
        // The header wrapper sits inside the load-more wrapper, so any header row comes first and
        // the load-more row stays after every entry.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mColumnListAdapter);
        // With no arguments, or with an empty or null URL, no header is added and getHeadersCount
        // stays at zero.
        if (getArguments() != null) {
            String header_imgUrl = getArguments().getString("ColumnListPresenter.KEY_HEADER_IMGURL");
            if (!TextUtils.isEmpty(header_imgUrl)) {
                headerView = new HeaderView(getActivity());
                headerView.setData(header_imgUrl);
                headerAndFooterWrapper.addHeaderView(headerView);
            }
        }
        mColumnListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions include the header rows, so the header count is subtracted. With the
                // image header, position 3 becomes list index 2. Without it, positions pass
                // through unchanged.
                mColumnListPresenter.onItemClick(position - headerAndFooterWrapper.getHeadersCount());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // This field is replaced on every load, and setNextPageData works on the most recent one.
        mLoadMoreWrapper = new LoadMoreWrapper<>(headerAndFooterWrapper);


        initLoadMoreWrapper();
        notifyLoadMoreWrapper(columnContent.getInfo().getPage(), columnContent.getInfo().getPageCount());
        // This makes the list visible again after setNoData may have hidden it.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();  //刷新完成
    }

    @Override
    public void setNextPageData(ColumnContent columnContent) {
        // Only the paging state is updated; the presenter has already appended this page's list.
        notifyLoadMoreWrapper(columnContent.getInfo().getPage(), columnContent.getInfo().getPageCount());
        // The wrapper is redrawn whole because it is the RecyclerView's adapter.
        mLoadMoreWrapper.notifyDataSetChanged();
    }


    @Override
    public void setNoData() {
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * As an inner class, each HeaderView holds a reference to its fragment. It inflates the header
     * layout into itself and shows one image through FrescoUtils.
     */
    public class HeaderView extends LinearLayout {
        SimpleDraweeView sdv_headerImg;

        public HeaderView(Context context) {
            super(context);
            init(context);
        }

        public void init(Context context) {
            // inflate attaches the layout to this view, so the image is looked up in what was
            // inflated.
            View view = inflate(context, R.layout.view_column_list_top, this);
            sdv_headerImg = (SimpleDraweeView) view.findViewById(R.id.sdv_headerImg);
        }

        public void setData(String url) {
            FrescoUtils.display(sdv_headerImg, url);
            // Setting a listener makes the image clickable, so taps stop at it even though the
            // listener does nothing.
            sdv_headerImg.setOnClickListener((view) -> {
            });
        }

    }
}
