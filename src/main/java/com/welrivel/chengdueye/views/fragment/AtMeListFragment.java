/*
 * Lists AtMeBean entries of one type in a RecyclerView and lets the user open or reply to each
 * entry. newInstance stores the type in the arguments, initData reads it into a new AtMePresenter,
 * and switchType later changes it and starts a refresh. setData builds the adapter, its click and
 * reply handlers and a LoadMoreWrapper for the first page; setNextPageData appends later pages to
 * that adapter. Replies are typed in a bottom popup from PopViewHelper, and sendSuccess and
 * sendFaild react to the result of each send.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welrivel.chengdueye.adapter.AtMeListAdapter;
import com.welrivel.chengdueye.bean.AtMeBean;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.AtMePresenter;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.iview.AtMeListView;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.helper.PopViewHelper;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class AtMeListFragment extends BaseListFragment implements AtMeListView {
    /**
     * Argument key for the type; newInstance writes it and initData reads it.
     */
    public static String KEY = "AtMeListFragment.type";
    private AtMePresenter presenter;
    private int type = 0;
    private AtMeListAdapter adapter;
    /**
     * Set to the popup's text field when a send action fires, so it stays null until the first
     * send.
     */
    private EditText mEditText;
    private LoadMoreWrapper mLoadMoreWrapper;
    private PopViewHelper mPopViewHelper;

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
    protected void initViews(View self, Bundle savedInstanceState) {
        super.initViews(self, savedInstanceState);
        // The popup is attached to the list's parent view, so this step must come after
        // super.initViews has bound recyclerView.
        mPopViewHelper = new PopViewHelper(getContext(), (ViewGroup) recyclerView.getParent());//找到recyclerview 的父视图
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void initData() {
        presenter = new AtMePresenter();
        // getArguments() is null unless the fragment was built by newInstance or had arguments set
        // some other way, and this line would then fail. A missing key gives 0.
        type = getArguments().getInt(KEY);
        presenter.setType(type);
    }

    public static AtMeListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY, type);
        AtMeListFragment atMeListFragment = new AtMeListFragment();
        atMeListFragment.setArguments(bundle);
        return atMeListFragment;
    }

    @Override
    public void setData(AtMeBean data) {
        // adapter is still null only on the first setData, so the divider is added once rather
        // than again on every refresh.
        if (adapter == null) recyclerView.addItemDecoration(DividerItemDecoration.getDefaultDividerTransV(getActivity()));
        adapter = new AtMeListAdapter(getContext(), data.getData().getList());
        if (adapter != null) {
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The address is built from the tid and pid of the clicked entry, taken from
                    // the list in the response passed to this setData call.
                    String url = "http://api.example/v8/webApp/index.html?tid=" + data.getData().getList().get(position).getTid() + "&pid=" + data.getData().getList().get(position).getPid();
                    ProtocolUtils.goNext(getContext(), url);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // The reply callback receives the row's tid and pid and opens a popup whose editor
            // action sends the reply.
            adapter.setListenner((tid,pid)->{
                mPopViewHelper.showPopFormBottom("回复 ", (TextView v, int actionId, KeyEvent event) -> {
                    // Empty text is ignored, and presenter.replys takes pid before tid.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        mEditText = (EditText) v;
                        if (mEditText != null && !TextUtils.isEmpty(mEditText.getText().toString())){
                            presenter.replys(pid, tid, mEditText.getText().toString());
                        }
                    }
                    // Returns true for every action, so the editor never falls back to its default
                    // handling, whether or not a reply was sent.
                    return true;
                });
            });
        }
        mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(data.getData().getPage(), data.getData().getPageCount());
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();
    }

    @Override
    public void setNextPageData(AtMeBean data) {
        // Unlike setData, a later page goes into the existing adapter instead of replacing it.
        adapter.addOrUpdate(data.getData().getList(), false);
        notifyLoadMoreWrapper(data.getData().getPage(), data.getData().getPageCount());
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void sendSuccess() {
        // A successful reply clears the text and closes the popup. A failed one only closes the
        // keyboard, so the typed text stays for another try.
        if (mEditText != null) mEditText.setText("");
        mPopViewHelper.hidePopWin();
    }

    @Override
    public void sendFaild() {
        CommonUtils.closeKeybord(mEditText);
    }

    @Override
    public void onFailure(Throwable t) {

    }

    /**
     * The new type goes only to the presenter. mPtrFrame.autoRefresh then starts a pull-to-refresh
     * so that the list is requested again.
     */
    public void switchType(int type){
        presenter.setType(type);
        mPtrFrame.autoRefresh();
    }

}
