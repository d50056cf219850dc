/*
 * Hosts a news search results screen. setFragment, run from initViews, reads a search type and
 * query from the launching Intent, puts the query into et_search, uses the type to pick a hint
 * from searchTitleArr, and attaches a SearchNewsListFragment built from both values. Later
 * searches do not replace that fragment. Instead, _search (reached from the tv_search click or
 * from the keyboard search action wired through EditorTextSearchUtils) posts a SearchNewsEvent
 * with the trimmed text on the default RxBus. The presenter is created in initData and handed out
 * by getPresenter.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.event.SearchNewsEvent;
import com.welrivel.chengdueye.presenter.SearchNewsDetailsPresenter;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.EditorTextSearchUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.views.fragment.SearchNewsListFragment;
import com.xw.repo.xedittext.XEditText;

public class SearchNewsDetailsActivity extends BaseAppCompatActivity implements
        MvpView, EditorTextSearchUtils.OnEditorTextSearchListener {
    @BindView(R.id.et_search)
    XEditText et_search;
    @BindArray(R.array.searchTitleArr)
    String[] searchTitleArr;
    @BindString(R.string.str_search_str_is_empty)
    String str_search_str_is_empty;
    private SearchNewsDetailsPresenter presenter;
    private EditorTextSearchUtils utils;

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
        return R.layout.activity_search_news_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setFragment();

    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        // EditorTextSearchUtils reports the keyboard search action back through
        // onEditorTextSearch, which runs the same _search path as the tv_search button.
        utils = new EditorTextSearchUtils(this);
        // The marker only clears the text and reopens the keyboard; it posts no event, so the
        // listed results stay until the next search.
        et_search.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                et_search.setText("");
                CommonUtils.openKeybord(et_search);
            }
        });
        utils.setOnEditorTextSearchListener(this);
        utils.doEditorTextSearch(et_search);
    }

    @Override
    protected void initData() {
        presenter = new SearchNewsDetailsPresenter();
    }

    @Override
    public void onFailure(Throwable e) {

    }

    @OnClick(R.id.rl_leftMenu)
    void exit() {
        CommonUtils.closeKeybord(et_search);
        finish();
    }

    /**
     * type is used as a numeric index into searchTitleArr. An empty type in the Intent finishes
     * the activity; otherwise type and searchStr are passed on to the fragment, even when null.
     */
    private void setFragment() {
        String type = null;
        String searchStr = null;
        // If getIntent() returns null, type and searchStr both stay null and the fragment below is
        // still created with two nulls.
        if (getIntent() != null) {
            type = getIntent().getStringExtra(SearchNewsListFragment.SearchNewsListKey);
            // A missing or empty type shows a toast, finishes and returns before any fragment
            // transaction, so nothing is attached to frameLayout.
            if (TextUtils.isEmpty(type)) {
                ToastUtil.showShort("搜索类型出错");
                finish();
                return;
            }
            searchStr = getIntent().getStringExtra(SearchNewsListFragment.SearchNewsStrKey);
            // type must parse to an int inside searchTitleArr, e.g. "0" selects searchTitleArr[0].
            // A non-numeric or out-of-range type throws after setText has already run; the
            // exception is caught and ignored, so the hint and cursor move are skipped but the
            // fragment is still attached.
            try {
                et_search.setText(searchStr);
                et_search.setHint(searchTitleArr[Integer.parseInt(type)]);
                CommonUtils.moveCursorToLast(et_search);
            } catch (Exception e) {
            }

        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace swaps out any fragment already in frameLayout rather than stacking a second one.
        transaction.replace(R.id.frameLayout, SearchNewsListFragment.newInstance(type, searchStr));
        transaction.commit();
    }

    @OnClick(R.id.tv_search)
    void _search() {
        // Taps that ClickUtils.isFastClick reports as too close together are dropped.
        if (ClickUtils.isFastClick())
            return;
        // Whitespace-only input trims to empty, so it only shows the str_search_str_is_empty toast
        // and posts nothing.
        String searchStr = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            ToastUtil.showShort(str_search_str_is_empty);
        } else {
            CommonUtils.closeKeybord(et_search);
            // The new query reaches the result list only through this bus event, because the
            // activity keeps no reference to the fragment.
            RxBus.getDefault().post(new SearchNewsEvent(searchStr));
        }
    }

    @Override
    public void onEditorTextSearch() {
        _search();
    }
}
