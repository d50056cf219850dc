/*
 * Shows one paged list of orders on top of BaseListFragment, and handles the empty case with a
 * screen that leads to the MiaoSha list. newInstance stores a Type in the arguments, and initData
 * creates OrderListPresenter. The presenter reports through setData for the first page,
 * setNextPageData for later pages and setNoData when there are no orders. setData rebuilds the
 * adapter and LoadMoreWrapper on every call, and setNextPageData hands data to that adapter, so
 * setNextPageData needs an earlier setData call.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.OrderListAdapter;
import com.welrivel.chengdueye.bean.OrderListData;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.OrderDetailPresenter;
import com.welrivel.chengdueye.presenter.OrderListPresenter;
import com.welrivel.chengdueye.presenter.iview.OrderListView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.OrderDetailActivity;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.flyco.roundview.RoundTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.io.Serializable;

public class OrderListFragment extends BaseListFragment implements OrderListView {
    private OrderListPresenter mOrderListPresenter;
    private OrderListAdapter mOrderListAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    public static String KEY = "OrderListFragment.key";

    /**
     * Serializable so a value can go into the arguments Bundle through putSerializable.
     */
    public enum Type implements Serializable {
        pay,
        notPay,
        lose
    }

    @Override
    public void setData(final OrderListData orderListData) {
        if (mOrderListAdapter == null) {
            // Added only while no adapter exists, so a refresh does not add a second divider.
            recyclerView.addItemDecoration(DividerItemDecoration.getDefaultDividerTransV(getActivity()));
        }
        mOrderListAdapter = new OrderListAdapter(getContext(), orderListData.orderAll.list);
        mOrderListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reports the event through UMengStatUtils before opening the detail screen.
                UMengStatUtils.onEvent("serve_goods_detail_buy");
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // Looks up the order in the list captured from the first-page data and sends its
                // oid under OrderDetailPresenter.KEY.
                intent.putExtra(OrderDetailPresenter.KEY, orderListData.orderAll.list.get(position).oid);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper<>(mOrderListAdapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(orderListData.orderAll.page, orderListData.orderAll.pageCount);
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();
    }

    @Override
    public void setNextPageData(OrderListData orderListData) {
        // Hands the next page's orders to the current adapter. mOrderListAdapter is null if
        // setData has not run, so this line would throw.
        mOrderListAdapter.addOrUpdate(orderListData.orderAll.list, false);
        notifyLoadMoreWrapper(orderListData.orderAll.page, orderListData.orderAll.pageCount);
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void setNoData() {
        // Inflated without a parent, so the layout parameters set below decide its size.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_order_no_data, null);
        RoundTextView roundview = (RoundTextView) inflate.findViewById(R.id.roundview);
        roundview.setOnClickListener(
                v -> {
                    // Opens MiaoShaListFragment through SimpleListFragmentCoordinator with the
                    // given title, then closes this screen with finish().
                    SimpleListFragmentCoordinator.getInstance().showFragment(getContext(), new MiaoShaListFragment(), "会员专享");
                    finish();
                });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Everything in the root, the list included, is replaced by the empty view. Afterward
        // getChildCount is 1, which the log line prints.
        mRootLayout.removeAllViews();
        mRootLayout.addView(inflate, layoutParams);
        mRootLayout.invalidate();
        LogUtils.d(mRootLayout.getChildCount() + "");
    }

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        // Null until initData has created the presenter; the same holds for getPresenter.
        return mOrderListPresenter;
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
        return mOrderListPresenter;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        mOrderListPresenter = new OrderListPresenter();
    }

    public static OrderListFragment newInstance(Type type) {
        Bundle bundle = new Bundle();
        // Stored under KEY as a Serializable, which is why Type implements Serializable.
        bundle.putSerializable(KEY, type);
        OrderListFragment orderListFragment = new OrderListFragment();
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }
}
