/*
 * Hosts one fragment, looked up by a string key in the SimpleListFragmentCoordinator singleton, in
 * a frame container under a toolbar whose title comes from the launching intent. Callers set three
 * intent extras under the public key constants: a swipe-back flag, the title text and the fragment
 * key. Taps on the title are debounced and forwarded to the fragment only if it implements
 * SimpleListTitleClickListener. When the activity is destroyed, the coordinator entry for the same
 * key is removed, but only if a fragment was actually found for it.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.callbacks.SimpleListTitleClickListener;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.SwipeBackHelperUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;

public class SimpleListActivity extends BaseAppCompatActivity {

    /**
     * Extra names a caller uses: KeyName carries the title, KeyFragment the coordinator key, and
     * KeyBoolean whether swipe-back is enabled.
     */
    public static String KeyName = "SimpleListActivity.name";
    public static String KeyFragment = "SimpleListActivity.fragment";
    public static String KeyBoolean = "SimpleListActivity.boolean";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_title)
    TextView mTextTitle;

    private Fragment mFragment;
    private SimpleListTitleClickListener listTitleClickListener;
    // 布尔类型为是否能侧滑
    private boolean isSwipe;
    // Fragment的key 构造fragment
    private String key;
    // 标题
    private String name;

    @Override
    protected MvpView getMvpView() {
        return null;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        // The built-in title is blanked so only mTextTitle shows the name.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // The up arrow enabled here is handled by the navigation listener in initListeners, which
        // calls finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListeners() {
        // mFragment is read when the tap happens, not when the listener is set, so it sees the
        // fragment assigned later in initData. Taps do nothing if ClickUtils reports a fast repeat
        // or if the fragment does not implement the interface.
        mTextTitle.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                if (mFragment instanceof SimpleListTitleClickListener) {
                    listTitleClickListener = (SimpleListTitleClickListener) mFragment;

                    if (listTitleClickListener != null){
                        listTitleClickListener.onTitleClick();
                    }
                }
            }
        });
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // A missing extra defaults to false, so swipe-back is enabled only when the caller
        // explicitly passes true.
        isSwipe = getIntent().getBooleanExtra(KeyBoolean, false);
        if (isSwipe){
            SwipeBackHelperUtils.EnableSwipeTabActivity(this);
        }
        name = getIntent().getStringExtra(KeyName);
        // Without a title extra, the text view keeps whatever text the layout gives it.
        if (name != null){
            mTextTitle.setText(name);
        }
        key = getIntent().getStringExtra(KeyFragment);
        // If the key is missing or the coordinator returns null, the container stays empty and
        // mFragment stays null, so onDestroy removes nothing.
        if (key != null){
            mFragment = SimpleListFragmentCoordinator.getInstance().getFragment(key);
            if (null != mFragment) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // replace swaps out any fragment already in frame_container instead of stacking on
                // top of it.
                transaction.replace(R.id.frame_container, mFragment);
                transaction.commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The coordinator entry is removed with the same key used in initData, and only when a
        // fragment was obtained for it.
        if (mFragment != null) {
            mFragment = null;
            SimpleListFragmentCoordinator.getInstance().remove(key);
        }

        if (listTitleClickListener != null){
            listTitleClickListener = null;

        }
    }
}
