/*
 * Shows one page of image items as an eight-column grid and broadcasts the tapped item.
 * newInstance puts the item list into the arguments Bundle, initViews reads it back and hands it
 * to LookImageAdapter, and initListeners attaches a click handler to that same adapter. initViews
 * therefore has to run before initListeners. A tap posts the tapped ListBean on the default RxBus
 * for any subscriber.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.LookImageAdapter;
import com.welrivel.chengdueye.bean.LookListBean;
import com.welrivel.chengdueye.core.BaseLazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class LookPageFragment extends BaseLazyFragment {
    /**
     * Bundle key shared by newInstance, which writes the list, and initViews, which reads it back.
     */
    private static final String KEY = "LookPageFragment.key";
    @BindView(R.id.look_list)
    RecyclerView mLookList;

    private List<LookListBean.DataBean.ListBean> mListBeans;
    private LookImageAdapter lookImageAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.framgent_look_viewpager;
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
    protected void initViews(View self, Bundle savedInstanceState) {
        // The cast is unchecked; it holds because newInstance stores an ArrayList of ListBean
        // under KEY.
        mListBeans = (List<LookListBean.DataBean.ListBean>) getArguments().getSerializable(KEY);
        // Eight columns per row, so 20 items fill rows of 8, 8 and 4.
        mLookList.setLayoutManager(new GridLayoutManager(getContext(), 8));
        lookImageAdapter = new LookImageAdapter(getContext(), mListBeans);
        mLookList.setAdapter(lookImageAdapter);
    }

    public static LookPageFragment newInstance(ArrayList<LookListBean.DataBean.ListBean> listBeanList) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", false);
        bundle.putSerializable(LookPageFragment.KEY, listBeanList);
        LookPageFragment lookPageFragment = new LookPageFragment();
        lookPageFragment.setArguments(bundle);
        return lookPageFragment;
    }

    @Override
    protected void initListeners() {
        // Uses lookImageAdapter from initViews; if that has not run yet, this line throws
        // NullPointerException.
        lookImageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from the adapter's own data, so the position maps to the item shown in the
                // tapped cell.
                RxBus.getDefault().post(lookImageAdapter.getDatas().get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }
}
