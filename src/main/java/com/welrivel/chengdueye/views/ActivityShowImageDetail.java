/*
 * Detail screen that shows a list of image URLs in a WebView, stacked at full width. initData
 * creates the presenter. showWebview turns the URLs into an HTML page and loads it. onDestroy
 * tears the WebView down.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.ShowImageDetailPresenter;
import com.welrivel.chengdueye.presenter.iview.ShowImageDetailView;

import java.util.ArrayList;

/**
 * 跳转网页图片详情页
 */

public class ActivityShowImageDetail extends BaseAppCompatActivity implements ShowImageDetailView {

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview)
    WebView mWebview;
    private ShowImageDetailPresenter mShowImageDetailPresenter;
    public static final String KEY = "ActivityShowImageDetail.key";
    /**
     * Holds the page markup. Because it is a field, each showWebview call appends to whatever it
     * already contains.
     */
    private String s = "";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTextTitle.setText("详情");

    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mShowImageDetailPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bbs_preview;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListeners() {
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        mShowImageDetailPresenter = new ShowImageDetailPresenter();
    }

    @Override
    public void showWebview(ArrayList<String> photo) {
            if (photo != null) {
                {
                    // For URLs a.jpg and b.jpg this loop builds <br><img src="a.jpg"><br><img
                    // src="b.jpg">. The next line then prefixes a style rule that makes every img
                    // 100% wide.
                    for (int i = 0; i < photo.size(); i++) {
                        s += "<br>" + "<img src=\"" + photo.get(i) + "\">";
                    }
                    s = "<style>img{width:100%}</style>" + s;
                    // A null photo list skips this block and leaves the WebView unchanged.
                    // Otherwise the markup is loaded as UTF-8 HTML with no base URL and the
                    // SINGLE_COLUMN layout.
                    mWebview.getSettings().setDefaultTextEncodingName("UTF-8");
                    mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    mWebview.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
                }

            }
        }

    /**
     * 详情Activity销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets this run when there is no view or the view was already cleared.
        // Child views are removed before destroy, and the field is nulled so nothing touches the
        // destroyed WebView.
        if (mWebview != null) {
            mWebview.removeAllViews();
            mWebview.destroy();
            mWebview = null;
        }
    }
}
