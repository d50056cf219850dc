/*
 * Searches for friends in one of two modes, chosen by an int extra. In NewFriend mode a fragment
 * does the search, triggered by the search button or the keyboard search action. In OldFriend mode
 * typed text is matched locally against a friend list passed in the intent, and matching nicknames
 * become rows in a RecyclerView. Tapping a row starts a private RongIM conversation with that
 * friend. A follow presenter and a composite subscription are created in initData, handed to the
 * adapter and released in onDestroy.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.FriendSearchAdapter;
import com.welrivel.chengdueye.bean.FriendBaseBean;
import com.welrivel.chengdueye.bean.FriendBean;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.FollowPresenter;
import com.welrivel.chengdueye.presenter.FriendSearchPresenter;
import com.welrivel.chengdueye.presenter.iview.FollowView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.EditorTextSearchUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.views.fragment.FriendSearchListFragment;
import com.xw.repo.xedittext.XEditText;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 搜索好友
 */

public class FriendSearchActivity extends BaseAppCompatActivity implements MvpView, FollowView, EditorTextSearchUtils.OnEditorTextSearchListener {
    /**
     * Mode codes stored in FriendType. NewFriend is the default when no type is passed.
     */
    public static int OldFriend = 0;
    public static int NewFriend = 1;

    public static final String FriendTypeKey = "FriendTypeKey";
    public static final String FriendDataKey = "FriendDataKey";
    /**
     * Read from the intent in initViews and switched to NewFriend by addNewFriend.
     */
    public int FriendType = NewFriend;

    @BindView(R.id.et_search)
    XEditText et_search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sv_root)
    NestedScrollView sv_root;
    @BindView(R.id.fl_fragment) FrameLayout fl_fragment;

    @BindView(R.id.tv_newFriend)
    TextView tv_newFriend;
    private FriendSearchPresenter presenter;

    /**
     * Friend list from the intent. It stays null when the extra is absent, which turns local
     * filtering off.
     */
    private List<FriendBean> oldDatas;

    /**
     *  1、新好友
     * @param friendType
     * @param datas
     */
    public static void come(Context context, int friendType, List<FriendBean> datas) {
        Intent intent = new Intent(context, FriendSearchActivity.class);
        intent.putExtra(FriendTypeKey, friendType);
        // The list must be a Serializable implementation such as ArrayList, otherwise this cast
        // throws ClassCastException.
        intent.putExtra(FriendDataKey, (Serializable) datas);
        context.startActivity(intent);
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
    protected int getLayoutId() {
        return R.layout.activity_friend_search;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    private EditorTextSearchUtils utils;

    @Override
    protected void initListeners() {
        // The listener is this activity, and its onEditorTextSearch runs clickSearch, so the
        // keyboard search action and the search icon behave the same.
        utils = new EditorTextSearchUtils(this);
        et_search.setOnMarkerClickListener((x, y) -> {
                // Clearing the text fires onTextChanged with an empty string, which filterData
                // ignores, so the list keeps its current rows.
                et_search.setText("");
                CommonUtils.openKeybord(et_search);
        });
        utils.setOnEditorTextSearchListener(this);
        utils.doEditorTextSearch(et_search);
    }

    @Override
    protected void initData() {
        presenter = new FriendSearchPresenter();
        mFollowPresenter = new FollowPresenter();
        mFollowPresenter.attachView(this);
        // Passed to the adapter in setData and unsubscribed in onDestroy.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getIntent() != null) {
            FriendType = getIntent().getIntExtra(FriendTypeKey, NewFriend);
            try {
                // With no list extra the cast yields null, and the size() call in the log throws
                // inside the try. The catch swallows it and oldDatas stays null.
                oldDatas = (List<FriendBean>) getIntent().getSerializableExtra(FriendDataKey);
                LogUtils.d("旧朋友数据：" + oldDatas.size() + "/-----" + oldDatas.toString());
            } catch (Exception e) {}
        }
        // switchType sets a hint from FriendType, but the lines below set it again from whether
        // oldDatas is null. So OldFriend with no list still ends with the new_friend hint.
        switchType();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);

        if (oldDatas == null) {
            et_search.setHint(getString(R.string.new_friend));
        } else {
            et_search.setHint(getString(R.string.friends));
        }

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit echoes the text into the add-new-friend label and reruns the local
                // filter.
                tv_newFriend.setText(getString(R.string.add_new_friend) + "  " + s.toString());
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * 切换是否在类“新好友”
     */
    private void switchType() {
        // NewFriend shows the fragment container and hides the local result list, and the other
        // mode does the reverse.
        sv_root.setVisibility(FriendType == NewFriend ? View.GONE : View.VISIBLE);
        fl_fragment.setVisibility(FriendType == NewFriend ? View.VISIBLE : View.GONE);
        if (FriendType == NewFriend) {
            et_search.setHint(getString(R.string.new_friend));
        } else {
            // 我的朋友
            et_search.setHint(getString(R.string.friends));
        }
        // 加入fragment
        if (fragment == null) {
            // The fragment is created only on the first call, so setSearchType always gets the
            // FriendType of that first call. Later calls from addNewFriend only change visibility
            // and hint.
            fragment = FriendSearchListFragment.newInstance();
            // 设置类型
            fragment.setSearchType(FriendType);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fl_fragment, fragment);
            transaction.commit();
        }
    }

    FriendSearchListFragment fragment;
    /**
     * 过滤显示好友列表名字包含过滤关键字的朋友们
     * @param filterStr 过滤的目标
     */
    private void filterData(String filterStr) {
        // 不在朋友列表状态（我的好友）
        // 或者输入字符为空
        if (FriendType == NewFriend || TextUtils.isEmpty(filterStr) || oldDatas == null) {
            return;
        }
        // Clearing also removes the null placeholder left by a previous empty result.
        datas.clear();
        for (FriendBean friendBean : oldDatas) {
            if (friendBean.getFriend() != null) {
                // 合并数据
                String name = friendBean.getFriend().getNickname();
                // The match is a case-sensitive substring test. Filtering "Li" over nicknames
                // "Lily" and "Tom" yields one row, for "Lily".
                if (name != null && name.contains(filterStr)) {
                    // 就添加包含的就行了
                    FriendBaseBean.ListBean bean = new FriendBaseBean.ListBean();
                    bean.setUid(friendBean.getFriend().getUid());
                    bean.setFriendid(friendBean.getFriend().getFriendid());
                    bean.setNickname(name);
                    bean.setAvatar(friendBean.getFriend().getAvatar());
                    datas.add(bean);
                }
            }
        }
        // 设置数据
        setData(datas);
    }

    /**
     * 退出
     */
    @OnClick(R.id.left_icon2)
    public void exit() {
        // Taps that isFastClick reports as too quick are ignored, so a double tap does not finish
        // twice.
        if (ClickUtils.isFastClick())
            return;
        finish();
    }

    /**
     * 搜索点击
     */
    @OnClick(R.id.right_icon2)
    public void clickSearch() {
        // 关闭软键盘
        CommonUtils.closeKeybord(et_search);
        if (ClickUtils.isFastClick())
            return;
        // 如果需要通过网络去获取数据
        if (FriendType == NewFriend) {
            String keyword = et_search.getText().toString().trim();
            // 通知FriendSearchListFragment 去搜索
            if (fragment != null) {
                fragment.onSearch(keyword);
            }
        }
    }

    @OnClick(R.id.ll1)
    public void addNewFriend() {
        // Switches to new-friend mode, then searches for whatever text is already typed.
        FriendType = NewFriend;
        switchType();
        clickSearch();
    }

    /**
     * The list the adapter is built with. A single null entry in it stands for the empty-result
     * row.
     */
    private List<FriendBaseBean.ListBean> datas = new ArrayList<>();
    private FriendSearchAdapter adapter;

    /**
     * 显示数据
     * @param datasNew
     */
    public void setData(List<FriendBaseBean.ListBean> datasNew) {
        if (datas != null) {
            // datas takes the passed list, and the first adapter is built around whatever list
            // datas holds at that moment.
            datas = datasNew;
        } else {
            datas.clear();
        }
        // 要显示“空数据”，加入一个空
        if (datas.size() == 0) {
            // An empty result gets one null so the adapter has a row for the empty state, and the
            // item click skips that row.
            datas.add(null);
        }

        if (adapter == null) {
            adapter = new FriendSearchAdapter(this, datas);
            adapter.setSomeData(mFollowPresenter, mCompositeSubscription);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

                // 点击后：
                //搜索的联系人点击后，直接类似增加好友后点击开始聊天
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder,
                                        int position) {
                    // position indexes datas, the list the adapter shows, including the null
                    // placeholder.
                    FriendBaseBean.ListBean bean = datas.get(position);
                    // “空数据”占位项不能发起聊天
                    if (bean == null) {
                        return;
                    }
                    //开始聊天
                    RongIM.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE,
                            bean.getFriendid(),
                            bean.getNickname());
                }

                @Override
                public boolean onItemLongClick(View view,
                                               RecyclerView.ViewHolder holder,
                                               int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private FollowPresenter mFollowPresenter;
    private CompositeSubscription mCompositeSubscription;

    /**
     * Follow results need no handling on this page, so these callbacks are empty.
     */
    @Override
    public void setFollowStatus(boolean isFollow) {
    }

    @Override
    public void setFollowStatusByPos(boolean isFollow, int pos) {
    }

    @Override
    public void setFollowButtonEnable(boolean enable) {
    }

    @Override
    public void showSnackbar(String msg) {
    }

    @Override
    protected void onDestroy() {
        // Both are checked for null, then released before the base class's own teardown runs.
        if (mFollowPresenter != null) {
            mFollowPresenter.detachView();
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }



    /**
     * A single-method callback that receives the search keyword.
     */
    public interface SearchListener {
        void onSearch(String keyword);
    }

    @Override
    public void onEditorTextSearch() {
        // The keyboard search action takes the same path as tapping the search icon.
        clickSearch();
    }
}
