/*
 * Shows a preview of a forum post in a WebView, with no MVP view or presenter. initData reads the
 * body and title from the launching Intent, fills the placeholders of the PreViewBBSHtml template
 * with the current user's avatar, nickname and level, or fixed not-logged-in values, and loads the
 * page. initViews adds swipe-back, and onDestroy tears the WebView down.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.constant.PreViewBBSHtml;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.SwipeBackHelperUtils;

public class BbsPreviewActivity extends BaseAppCompatActivity {


	/**
	 * Intent extra keys: KEY holds the post body as HTML and KEYTITLE the plain-text title, both
	 * read once in initData.
	 */
	public final static String KEY = "BbsPreviewActivity.key";
	public final static String KEYTITLE = "BbsPreviewActivity.keytitle";

	@BindView(R.id.text_title)
	TextView mTextTitle;
	@BindView(R.id.toolbar)
    Toolbar mToolbar;
	@BindView(R.id.webview)
    WebView mWebview;

	private String text = "";
	private String title = "";

	@Override
    protected MvpView getMvpView() {
        return null;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

	@Override
    protected void initViews(final Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SwipeBackHelperUtils.EnableSwipeTabActivity(this);
    }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bbs_preview;
	}

	@Override
	protected void initToolbar(final Bundle savedInstanceState) {
		// The title is cleared because the layout's mTextTitle takes that role, and setting the
		// toolbar as action bar enables the up arrow handled in initListeners.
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
		Intent i = getIntent();
		// Both extras must be sent; String.replace throws NullPointerException if the body is
		// null.
		text = i.getStringExtra(KEY);
		title = i.getStringExtra(KEYTITLE);

		mWebview.getSettings().setDefaultTextEncodingName("UTF-8");
		mWebview.getSettings().setSupportZoom(true);
		mWebview.getSettings().setUseWideViewPort(true);
		mWebview.getSettings().setLoadWithOverviewMode(true);
		// Placeholders are swapped with String.replace, so each occurrence of a token in the
		// template is filled, not just the first.
		String html = new PreViewBBSHtml().html;
		if (AccountUtils.isLogin(true)) {
			html = html.replace("{?用户头像?}",AccountUtils.getUserInfo().data.avatar);
			html = html.replace("{?用户名?}",AccountUtils.getUserInfo().data.nickname);
			html = html.replace("{?用户等级?}",AccountUtils.getUserInfo().data.userBank);
		} else {
			// Without a login, a fixed avatar image and the same label for name and level are
			// used.
			html = html.replace("{?用户头像?}","   http://www.forum.example/uc_server/images/noavatar_small.gif")
					.replace("{?用户名?}","未登录").replace("{?用户等级?}", "未登录");
		}
		// The body goes in unescaped so its markup renders, while the title is HTML-encoded to
		// show as literal text.
		html = html.replace("{?内容?}",text);
		html = html.replace("{?标题?}", TextUtils.htmlEncode(title));
		// A null base URL and UTF-8 match the encoding set on the settings above.
		mWebview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check and the reset to null keep a second pass from calling destroy on a
		// WebView that is already destroyed.
		if (mWebview != null) {
			mWebview.removeAllViews();
			mWebview.destroy();
			mWebview = null;
		}
	}
}
