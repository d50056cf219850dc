/*
 * Shows the user's friends in a RecyclerView with sticky category headers and a side letter bar
 * that jumps to the first friend of a letter. setData copies each new list into the list the
 * adapter holds and builds the adapter and header decoration once. It then rebuilds the
 * letter-to-row map and the ordered letter list the side bar shows. A network failure hides the
 * list behind a reload text, and clicking that text asks the friend list presenter to load again.
 * The follow presenter is attached in initData, handed to the adapter and detached in onDestroy.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.FriendListAdapter;
import com.welrivel.chengdueye.bean.FriendBean;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.FollowPresenter;
import com.welrivel.chengdueye.presenter.FriendListPresenter;
import com.welrivel.chengdueye.presenter.iview.FollowView;
import com.welrivel.chengdueye.presenter.iview.FriendListView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:    我的朋友页面
 */
public class FriendListActivity extends BaseAppCompatActivity implements
        FriendListView, OnQuickSideBarTouchListener, FollowView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_friendList)
    RecyclerView rv_friendList;
    @BindView(R.id.tv_failure)
    TextView tv_failure;// 无网络错误
    @BindView(R.id.quickSideBarView)
    QuickSideBarView quickSideBarView;
    // 索引字母提示
    @BindView(R.id.quickSideBarTipsView)
    QuickSideBarTipsView quickSideBarTipsView;

    /**
     * Returned from getPresenter and used by onFailureReload to request the list again.
     */
    private FriendListPresenter presenter;
    private FollowPresenter mFollowPresenter;
    LinearLayoutManager layoutManager;
    FriendListAdapter adapter;
    // 适配器持有的列表，每次 setData 时替换其内容
    private final List<FriendBean> friendList = new ArrayList<>();
    /**
     * Maps each first letter to the index of the first friend with that letter, and setData
     * rebuilds it on each call. For letters A, A, B the map is {A=0, B=2}.
     */
    HashMap<String, Integer> letters = new HashMap<>();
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
        return R.layout.activity_friend_list;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 设置Toolbar标题点击事件
        mToolbar.setOnClickListener(v -> layoutManager.scrollToPositionWithOffset(0, 0));
    }

    @Override
    protected void initListeners() {
        mToolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                // The add-friend item is consumed with no action, and returning true marks the
                // click as handled.
                case R.id.action_add_friend:
                    return true;
            }
            return false;
        });
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        presenter = new FriendListPresenter();
        mFollowPresenter = new FollowPresenter();
        // Attached here and detached in onDestroy, and the same instance is passed to the adapter
        // so list rows can act on follows.
        mFollowPresenter.attachView(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        rv_friendList.setLayoutManager(layoutManager);
        rv_friendList.setHasFixedSize(true);
        rv_friendList.setNestedScrollingEnabled(false);
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        // customLetters is empty until setData fills it, so the side bar starts with no letters.
        quickSideBarView.setLetters(customLetters);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Distinct first letters in list order, the same list object the side bar is given in setData.
     */
    ArrayList<String> customLetters = new ArrayList<>();
    /**
     *  设置好友列表数据
     *
     * @param friendBeanList
     */
    @Override
    public void setData(List<FriendBean> friendBeanList) {
        // friendBeanList must not be null, because size() is called on it before anything else.
        LogUtils.d("List<FriendBean>数量" + friendBeanList.size() + "--------------" + friendBeanList.toString());
        // 显示数据
        tv_failure.setVisibility(View.GONE);
        rv_friendList.setVisibility(View.VISIBLE);
        // Clearing and refilling keeps the same list object the adapter was built with, so
        // notifyDataSetChanged sees the new rows.
        friendList.clear();
        friendList.addAll(friendBeanList);
        // Only the first call creates the adapter and adds the header decoration, so the
        // decoration is never added twice.
        if (adapter == null) {
            // 初始化适配器
            adapter = new FriendListAdapter(this, friendList, mFollowPresenter);
            // 设置适配器
            rv_friendList.setAdapter(adapter);
            // 设置sticky 顶部类别标签
            StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
            rv_friendList.addItemDecoration(headersDecor);
        } else {
            adapter.notifyDataSetChanged();
        }
        // 只需要把每个类别的下标保存起来就可以了
        int position = 0;
        letters.clear();
        customLetters.clear();
        for (FriendBean friendBean : friendBeanList) {
            // 侧边栏显示的字母
            String letter = friendBean.getFirstLetter();
            // Only the first occurrence of a letter is recorded. Later friends with the same
            // letter just advance position, so the letter maps to its earliest row.
            if (!letters.containsKey(letter)) {
                letters.put(letter, position);
                customLetters.add(letter);
            }

            position++;
        }

        // The letters are passed again and the bar is invalidated so it redraws with the new set.
        quickSideBarView.setLetters(customLetters);
        quickSideBarView.invalidate();
    }

    /**
     * 索引栏字母变化事件
     * 定位或移动到指定的位置
     *
     * @param letter
     * @param position
     * @param y
     */
    @Override
    public void onLetterChanged(String letter, int position, float y) {
        quickSideBarTipsView.setText(letter, position, y);
        // A letter with no friends is absent from the map and scrolls back to the top. With {A=0,
        // B=2}, touching B scrolls to row 2 and touching C scrolls to row 0.
        if (letters.containsKey(letter)) {
            layoutManager.scrollToPositionWithOffset(letters.get(letter), 0);
        } else {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        // The large letter tip is visible only while a finger is on the side bar.
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 重新请求数据
     */
    @OnClick(R.id.tv_failure)
    public void onFailureReload() {
        presenter.loadData();
    }

    /**
     * 网络访问失败
     */
    @Override
    public void onFailure(Throwable e) {
        // This is the reverse of what setData does, so the next successful load shows the list
        // again.
        rv_friendList.setVisibility(View.GONE);
        tv_failure.setVisibility(View.VISIBLE);
    }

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
    public void setFollowButtonEnable(boolean isenable) {
    }

    @Override
    public void showSnackbar(String s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 如果使用Presenter，需要销毁
        mFollowPresenter.detachView();
    }
}
