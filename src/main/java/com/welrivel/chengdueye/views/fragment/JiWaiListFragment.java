/*
 * Shows a paged list of posts in a RecyclerView and wires it to two presenters: the list presenter
 * is handed to the base list fragment through getPresenter and attachIBaseListPresenter, and the
 * item presenter handles likes and replies. setData rebuilds the adapter and load-more wrapper on
 * every call, while setNextPageData only updates the wrapper's paging state and redraws it. A
 * reply tap opens a bottom pop-up editor, and its send action passes the text to the item
 * presenter. The presenter answers through sendSuccess, which clears the editor, closes the pop-up
 * and redraws the row.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.welrivel.chengdueye.adapter.JiWaiRecyclerAdapter;
import com.welrivel.chengdueye.callbacks.OnJiWaiReplyClick;
import com.welrivel.chengdueye.core.BaseListFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.IBaseListPresenter;
import com.welrivel.chengdueye.presenter.JiWaiListPresenter;
import com.welrivel.chengdueye.presenter.JiwaiItemPresenter;
import com.welrivel.chengdueye.presenter.iview.JiWaiListView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.helper.PopViewHelper;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class JiWaiListFragment extends BaseListFragment implements JiWaiListView {
    /**
     * Bundle keys under which newInstance stores the list type and hid; getType and getHid read
     * them back.
     */
    public static String KEY_JIWAI_FRAGMENT = "chengdueye.jiwaiallfragment.fragmenttpekey";
    public static String KEY_JIWAI_HID = "chengdueye.jiwaiallfragment.fragmenthidkey";
    /**
     * Type values a caller passes to newInstance; getType hands the chosen one back unchanged.
     */
    public static String FRAGMENT_ALL = "1";
    public static String FRAGMENT_MINE = "2";
    public static String FRAGMENT_NEAR = "3";
    public static String FRAGMENT_OtherAll = "4";
    JiWaiListPresenter jiWaiListPresenter;
    JiwaiItemPresenter mJiwaiItemPresenter;
    PopViewHelper mPopViewHelper;
    /**
     * The editor that last sent text, kept so sendSuccess can clear it; it stays null until the
     * first send.
     */
    EditText mEditText;
    private JiWaiRecyclerAdapter jiWaiAdapter;
    /**
     * Replaced on every setData call, so getLoadMoreWrapper returns null until the first page
     * arrives.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private ViewGroup mFrameLayout;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // The pop-up is hosted in the list's parent layout, so super.initViews must run first to
        // set recyclerView.
        mFrameLayout = (ViewGroup) recyclerView.getParent();
        mPopViewHelper = new PopViewHelper(getContext(), mFrameLayout);
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return jiWaiListPresenter;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Only the item presenter is attached here; the list presenter reaches the base class
        // through getPresenter and attachIBaseListPresenter.
        jiWaiListPresenter = new JiWaiListPresenter();
        mJiwaiItemPresenter = new JiwaiItemPresenter();
        mJiwaiItemPresenter.attachView(this);
    }

    @Override
    protected IBaseListPresenter attachIBaseListPresenter() {
        return jiWaiListPresenter;
    }

    @Override
    protected LoadMoreWrapper getLoadMoreWrapper() {
        return mLoadMoreWrapper;
    }

    public static JiWaiListFragment newInstance(String type, String hid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_JIWAI_FRAGMENT, type);
        bundle.putString(KEY_JIWAI_HID, hid);
        JiWaiListFragment jiWaiListFragment = new JiWaiListFragment();
        jiWaiListFragment.setArguments(bundle);
        return jiWaiListFragment;
    }

    @Override
    public String getType() {
        // Needs arguments from newInstance; on a fragment built another way getArguments returns
        // null and this call throws.
        return getArguments().getString(KEY_JIWAI_FRAGMENT);
    }

    @Override
    public void updateList(int pos) {
        // Uses whatever adapter is on the list, which after setData is the load-more wrapper, so
        // pos counts rows in that wrapper.
        recyclerView.getAdapter().notifyItemChanged(pos);
    }

    @Override
    public void setData(final JiWaiAllData jiWaiAllData) {
        mPtrFrame.setEnabled(true);
        // The divider is added only on the first call; adding it on every refresh would stack one
        // more decoration each time.
        if (jiWaiAdapter == null)
            recyclerView.addItemDecoration(DividerItemDecoration.getDefaultDividerTransV(getActivity()));
        // A fresh adapter is built per call, so the reply and like listener below must be set
        // again each time.
        jiWaiAdapter = new JiWaiRecyclerAdapter(getContext(), jiWaiAllData.list);
        mLoadMoreWrapper = new LoadMoreWrapper<>(jiWaiAdapter);
        initLoadMoreWrapper();
        notifyLoadMoreWrapper(jiWaiAllData.page, jiWaiAllData.pageCount);
        recyclerView.setAdapter(mLoadMoreWrapper);
        refreshComplete();
        // Every handler indexes jiWaiAllData.list from this call, so pos must match that list's
        // order.
        jiWaiAdapter.setOnJiWaiReplyClick(new OnJiWaiReplyClick() {

            @Override
            public void onReplysChildClick(final int pos, final JiWaiAllData.ListBean.CommentBean commentBean) {
                // The pop-up opens only when isNeedLogin returns false, that is, when no login is
                // needed.
                if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true))
                    mPopViewHelper.showPopFormBottom("回复 " + commentBean.t_nickname, (v, actionId, event) -> {
                            if (actionId == EditorInfo.IME_ACTION_SEND) {
                                mEditText = (EditText) v;
                                // Empty text is ignored and the pop-up stays open; returning true
                                // consumes every editor action, not only send.
                                if (mEditText != null && !TextUtils.isEmpty(mEditText.getText().toString())) {
                                    mJiwaiItemPresenter.onReplyChildClick(pos, mEditText.getText().toString(), commentBean, jiWaiAllData.list.get(pos));
                                }
                            }
                        return true;
                    });
            }

            @Override
            public void onReplysClick(final int pos) {
                LogUtils.d("弹出");
                if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true))
                    mPopViewHelper.showPopFormBottom("回复叽歪", (v, actionId, event) -> {
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            mEditText = (EditText) v;
                            if (mEditText != null && !TextUtils.isEmpty(mEditText.getText().toString())) {
                                mJiwaiItemPresenter.onReplyClick(pos, mEditText.getText().toString(), jiWaiAllData.list.get(pos));
                            }
                        }
                        return true;
                    });
            }

            @Override
            public void onLikeClick(final int pos) {
                if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true))
                    mJiwaiItemPresenter.like(pos, jiWaiAllData.list.get(pos));
            }

            // Expanding a post is left to the list presenter rather than the item presenter.
            @Override
            public void onShowMoreClick(int pos) {
                jiWaiListPresenter.onShowMoreClick(pos);
            }

        });
    }

    @Override
    public void setNextPageData(JiWaiAllData jiWaiAllData) {
        // Leaves the adapter untouched; only the load-more state from page and pageCount changes
        // before the wrapper redraws all rows.
        notifyLoadMoreWrapper(jiWaiAllData.page, jiWaiAllData.pageCount);
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void sendSuccess(int pos) {
        // mEditText is still null if nothing was sent from this fragment yet.
        if (mEditText != null)
            mEditText.setText("");
        mPopViewHelper.hidePopWin();
        recyclerView.getAdapter().notifyItemChanged(pos);
    }

    @Override
    public void showToast(String s) {
        ToastUtil.showShort(s);
    }

    @Override
    public String getHid() {
        return getArguments().getString(KEY_JIWAI_HID);
    }

    @Override
    public void setNoData() {
        // Ends the refresh even with no data, so the pull-to-refresh indicator still stops.
        ToastUtil.showShort("您暂时没有发布叽歪哦");
        refreshComplete();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the attachView call in initData, which has not run for a page never shown.
        if (mJiwaiItemPresenter != null)
            mJiwaiItemPresenter.detachView();
    }
}
