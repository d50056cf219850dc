/*
 * Store search screen whose layout holds two panels: sv_root shows hot tags and search history,
 * and fl_fragment2 holds the YummyStoreSearchListFragment created in initViews. The presenter,
 * made in initData, drives the screen through the SearchYummyStoreView callbacks initHotWords,
 * initHistory and needFirstSearch. Each way to search (the tv_search button, a hot tag, a history
 * row, or the Intent's initial query) ends in setSearchResult. That method switches between the
 * panels, rejects special characters, forwards the query to the fragment and asks the presenter to
 * save it as history.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.SearchHistoryAdapter;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.SearchYummyStorePresenter;
import com.welrivel.chengdueye.presenter.iview.SearchYummyStoreView;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.MatcherUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.views.fragment.YummyStoreSearchListFragment;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.xw.repo.xedittext.XEditText;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchYummyStoreActivity extends BaseAppCompatActivity implements SearchYummyStoreView {
    @BindView(R.id.sv_root)
    NestedScrollView sv_root;
    @BindView(R.id.fl_fragment2)
    FrameLayout fl_fragment2;
    @BindView(R.id.et_search)
    XEditText et_search;
    @BindView(R.id.ll_hot_view)
    LinearLayout ll_hot_view;
    @BindView(R.id.ll_history_view)
    LinearLayout ll_history_view;
    @BindView(R.id.fl_hot)
    TagFlowLayout fl_hot;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindString(R.string.search_store)
    String search_store;

    private SearchYummyStorePresenter presenter;

    private LinearLayoutManager layoutManagerHistory;
    private SearchHistoryAdapter searchHistoryAdapter;
    private YummyStoreSearchListFragment fragment;

    /**
     * isFirst lets needFirstSearch use the Intent query at most once, even if the presenter calls
     * it again.
     */
    private boolean isFirst = true;
    /**
     * Intent extra key under which a caller passes an initial search string for needFirstSearch.
     */
    public static final String SearchYummyStoreActivityKey = "SearchYummyStoreActivityKey";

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
        return R.layout.activity_search_yummy_store;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        et_search.setHint(search_store);
        // Keeps a single fragment instance, which setSearchResult later forwards every query to.
        if (fragment == null) {
            fragment = YummyStoreSearchListFragment.newInstance();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fl_fragment2, fragment);
            transaction.commit();
        }
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        // Clearing the text and calling setSearchResult(null) switches from the results panel back
        // to the hot and history panel.
        et_search.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                et_search.setText("");
                setSearchResult(null);
                CommonUtils.openKeybord(et_search);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new SearchYummyStorePresenter();
    }

    @Override
    public void onFailure(Throwable e) {

    }

    @OnClick(R.id.rl_leftMenu)
    void exit() {
        CommonUtils.closeKeybord(et_search);
        finish();
    }

    @OnClick(R.id.tv_search)
    void search() {
        // The field keeps the untrimmed text and only the value passed on is trimmed, e.g. "
        // noodles " searches for "noodles".
        et_search.setText(et_search.getText().toString());
        CommonUtils.moveCursorToLast(et_search);
        setSearchResult(et_search.getText().toString().trim());
    }

    @OnClick(R.id.tv_clear_history)
    void clearHistory() {
        // On this screen the history list changes only when initHistory is called again.
        presenter.clearHistroy();
    }


    @Override
    public void initHotWords(final List<String> datas) {
        fl_hot.setAdapter(new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is a TextView inflated from view_search_store_hot_tag; fl_hot is given
                // as the parent for layout params but the view is not attached.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_store_hot_tag, fl_hot, false);
                tv.setText(s);
                return tv;
            }
        });
        fl_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tapped tag fills the field and searches exactly like typed input; returning
                // true marks the click as handled.
                et_search.setText(datas.get(position));
                CommonUtils.moveCursorToLast(et_search);
                setSearchResult(datas.get(position));
                return true;
            }
        });
        ll_hot_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void initHistory(final List<String> datas) {
        // Layout setup runs only on the first call, so repeated calls do not stack extra 1px
        // dividers; nested scrolling is off so the list scrolls with sv_root.
        if (layoutManagerHistory == null) {
            layoutManagerHistory = new LinearLayoutManager(this);
            layoutManagerHistory.setSmoothScrollbarEnabled(true);
            layoutManagerHistory.setAutoMeasureEnabled(true);
            rv_history.setLayoutManager(layoutManagerHistory);
            rv_history.setHasFixedSize(true);
            rv_history.setNestedScrollingEnabled(false);
            rv_history.addItemDecoration(DividerItemDecoration.get1pxDividerV(this));
        }
        // The adapter is built from the first datas; later calls only notifyDataSetChanged and do
        // not pass in the new list.
        if (searchHistoryAdapter == null) {
            searchHistoryAdapter = new SearchHistoryAdapter(this, datas);
            rv_history.setAdapter(searchHistoryAdapter);
        } else {
            searchHistoryAdapter.notifyDataSetChanged();
        }
        // Null or empty history hides ll_history_view and sets no click listener.
        if (datas == null || datas.size() == 0) {
            ll_history_view.setVisibility(View.GONE);
        } else {
            // The listener is set again on each non-empty call and reads from that call's datas,
            // so a tapped position maps to the latest list passed in.
            searchHistoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    et_search.setText(datas.get(position));
                    CommonUtils.moveCursorToLast(et_search);
                    setSearchResult(datas.get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            ll_history_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void needFirstSearch() {
        // Does nothing when there is no Intent, when it has already run once, or when the extra is
        // missing or empty.
        if (getIntent() != null) {
            if (isFirst) {
                isFirst = false;
                String searchStr = getIntent().getStringExtra(SearchYummyStoreActivityKey);
                if (!TextUtils.isEmpty(searchStr)) {
                    et_search.setText(searchStr);
                    CommonUtils.moveCursorToLast(et_search);
                    setSearchResult(searchStr);
                }
            }
        }
    }

    /**
     * Empty or null input shows sv_root and hides the results with nothing saved. Input that
     * MatcherUtils.hasSpecialStr flags only shows a long toast and leaves both panels as they are.
     * Any other input closes the keyboard and shows the results panel; it is forwarded and saved
     * as history only if fragment exists.
     */
    public void setSearchResult(String searchStr) {
        if (TextUtils.isEmpty(searchStr)) {
            fl_fragment2.setVisibility(View.GONE);
            sv_root.setVisibility(View.VISIBLE);
        } else {
            //搜索有效性处理，包含特殊字符时不搜索
            if (MatcherUtils.hasSpecialStr(searchStr)) {
                ToastUtil.showLong("搜索内容不能包含特殊字符");
            } else {
                CommonUtils.closeKeybord(et_search);
                sv_root.setVisibility(View.GONE);
                fl_fragment2.setVisibility(View.VISIBLE);
                if (fragment != null) {
                    fragment.onSearch(searchStr);
                    presenter.saveSearchHistory(searchStr);
                }
            }
        }
    }

    /**
     * Declares a single onSearch(String) callback that receives a search query.
     */
    public interface SearchStoreListener {
        void onSearch(String searchStr);
    }
}
