/*
 * Hosts an in-app browser screen. initViews reads the start URL and flags from the launching
 * Intent, configures the WebView and its JsBridge client, and wires the top bar, the refresh
 * gesture and a reply bar. Keyboard and panel changes go to presenter.checkIsShowSendLayout, which
 * calls back into checkIsShowSendLayout and showSend. A private historyList mirrors the navigation
 * stack: shouldOverrideUrlLoading pushes http(s) URLs, webViewGoBack pops them, and getCurUrl
 * reads the top, so the reply bar, params and hint follow the page shown. Custom URL schemes from
 * the page are intercepted to open images, user pages or shares, or to aim the reply at a named
 * user. The page's file chooser goes through the image picker and presenter, with the pending
 * ValueCallback held in a field until onActivityResult or showWithSelect answers it.
 */
package com.welrivel.chengdueye.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout;

import com.welrivel.actionsheetdialog.ActionSheet;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.PanelImageListAdapter;
import com.welrivel.chengdueye.bean.LookListBean;
import com.welrivel.chengdueye.bean.PanelImagesBean;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.event.BindPhoneEvent;
import com.welrivel.chengdueye.presenter.WebViewPresenter;
import com.welrivel.chengdueye.presenter.iview.IWebView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.AnimUtils;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.CookiesSynUtils;
import com.welrivel.chengdueye.utils.FormattingDataUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ImagePickerUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.MatcherUtils;
import com.welrivel.chengdueye.utils.ParamUtils;
import com.welrivel.chengdueye.utils.PhoneInformationUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.ScreenInfoUtils;
import com.welrivel.chengdueye.utils.SwipeBackHelperUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.LookPanelHelper;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.widget.BadgeView;
import com.welrivel.chengdueye.widget.MultiLineEditText;
import com.welrivel.chengdueye.widget.ShareExtraDialog;
import com.welrivel.chengdueye.widget.Topbar;
import com.welrivel.chengdueye.widget.WebView.TitleBarWebView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WebBrowserActivity extends BaseAppCompatActivity implements IWebView {
    /**
     * Intent extra key for the page loaded first; its value also becomes the first historyList
     * entry.
     */
    public static String URL_KEY = "URL_KEY";
    /**
     * Intent extra key for the image URL placed in every ShareBean built from the current page.
     */
    public static String SHARE_IMG_URL_KEY = "SHARE_IMG_URL_KEY";
    /**
     * Intent extra key read into isCanRefresh. A true value, which is also the default when the
     * extra is absent, enables swipe-to-refresh through mSwipeLayout.setEnabled.
     */
    public static String NO_REFRESH_KEY = "NO_REFRESH_KEY";
    /**
     * Intent extra key; true, the default, shows the top bar's right menu, which opens the share
     * sheet.
     */
    public static String IS_SHOW_MORE_KEY = "IS_SHOW_MORE_KEY";
    /**
     * Request code that onActivityResult uses to recognise the image picker result.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    @BindString(R.string.app_name)
    String app_name;
    @BindString(R.string.str_bbs_reply)
    String str_bbs_reply;
    @BindString(R.string.str_reply_cannot_be_empty)
    String str_reply_cannot_be_empty;
    @BindString(R.string.str_share_lz)
    String str_share_lz;
    @BindString(R.string.str_jump_msg)
    String str_jump_msg;
    @BindString(R.string.str_send_loading)
    String str_send_loading;
    @BindString(R.string.str_UserAgent)
    String str_UserAgent;
    /**
     * Format pattern filled with the replyname value when the page asks for a reply to one user.
     */
    @BindString(R.string.str_bbs_reply_uid)
    String str_bbs_reply_uid;
    @BindInt(R.integer.refresh_delay)
    int refresh_delay;
    /**
     * Report reasons listed in the action sheet; the chosen index plus one is sent to
     * presenter.report.
     */
    @BindArray(R.array.reportArr)
    String[] reportArr;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.webView)
    TitleBarWebView webView;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.paneLayout)
    KPSwitchPanelRelativeLayout mPaneLayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.panelList)
    RecyclerView mPanelList;
    @BindView(R.id.count_text)
    TextView mCountText;
    @BindView(R.id.iv_select_image2)
    ImageView mIvSelectImage2;
    @BindView(R.id.comment_edit)
    MultiLineEditText mCommentEdit;
    @BindView(R.id.roundLinearLayout)
    RoundLinearLayout mRoundLinearLayout;
    @BindView(R.id.image_like)
    ImageView mImageLike;
    @BindView(R.id.image_repeate)
    ImageView mImageRepeate;
    @BindView(R.id.image_write)
    ImageView mImageWrite;
    @BindView(R.id.image_face)
    ImageView mImageFace;
    @BindView(R.id.rv_selecte_image)
    RoundTextView mRvSelecteImage;
    @BindView(R.id.cend_button)
    RoundTextView mCendButton;
    @BindView(R.id.cend_layout)
    RelativeLayout mCendLayout;
    @BindView(R.id.image_layout2)
    RelativeLayout mImageLayout2;
    @BindView(R.id.photo_layout)
    LinearLayout mPhotoLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.fl_webView)
    LinearLayout fl_webView;
    @BindView(R.id.look_viewpager)
    ViewPager mLookViewpager;
    @BindView(R.id.look_layout)
    LinearLayout mLookLayout;
    @BindView(R.id.look_tab_list)
    RecyclerView mLookTabList;
    @BindView(R.id.ll_reply)
    LinearLayout ll_reply;
    /**
     * Title used for shares and the top bar. It starts as the app name and is replaced by each
     * page title that MyWebChromeClient receives.
     */
    private String strTitle = "";
    private String firstUrl = "";
    /**
     * Controls the right menu in initViews; it is taken from the Intent and defaults to true.
     */
    private Boolean isShowMore = true;
    /**
     * Applied to mSwipeLayout at the end of initViews, after the Intent value has replaced the
     * false set earlier.
     */
    private Boolean isCanRefresh = true;
    private String shareImgUrl = null;
    private PanelImageListAdapter adapter;
    private AlertDialog alertDialog;
    /**
     * Number of images selected in the panel list, shown on the badge over mIvSelectImage2.
     */
    private int mCount;
    /**
     * Pending multi-file callback from onShowFileChooser. It is answered once, with the picked
     * URIs or with null, and then cleared so the page can open the chooser again.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Pending single-file callback set by the openFileChooser overloads. It is answered with the
     * first picked image or with null, then cleared.
     */
    private ValueCallback<Uri> uploadImgUri;
    /**
     * Together with keyboardIsShow, drives checkIsShowSendLayout: if either is true, the reply bar
     * switches to send mode.
     */
    private boolean panelIsShow;
    private boolean keyboardIsShow;
    private BadgeView mCommentCountBadgeView2;
    public int ANDROID = 0;
    /**
     * Query parameters of the current forum page or of a reply link. They go to the presenter for
     * sending, liking, jumping and reporting. The field stays null until a forum URL is parsed,
     * and sending with null params shows a toast.
     */
    Map<String, String> params = null;
    /**
     * Toggled by the share sheet's author-only button; when true, the current URL is loaded with
     * &authorid=true appended.
     */
    private boolean lookLZ = false;
    private int keyHeight = 0;
    /**
     * Header image inside the title bar embedded in the WebView. It is hidden on every page start
     * and shown by the addActivityHeader bridge handler.
     */
    SimpleDraweeView bannerImage;
    WebViewPresenter presenter;
    /**
     * Hint reapplied to the comment box on each keyboard change. It is reset to the general reply
     * text on forum pages and set to the per-user text for reply links.
     */
    String hintStr;
    /**
     * URL stack kept in step with WebView back navigation; its last entry is the current URL
     * returned by getCurUrl. It is created only when initViews finds an Intent.
     */
    List<String> historyList;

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
        return R.layout.activity_web_browser;
    }

    /**
     * Builds the screen in this order: reply box styling, keyboard and panel listeners, WebView
     * settings, Intent data and first load, top bar handlers, then WebView clients.
     * initWebViewSettings runs before loadUrl, so the custom user agent and JavaScript are in
     * place for the first request.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setDarkStatusIconWith23(true);
        // Gives the rounded reply box the same style setEditAttribute applies later, so the first
        // look matches later toggles.
        if (mRoundLinearLayout.getDelegate() != null) {
            RoundViewDelegate delegate = mRoundLinearLayout.getDelegate();
            delegate.setBackgroundColor(Color.WHITE);
            delegate.setCornerRadius(CommonUtils.dip2px(this, 2));
            delegate.setStrokeColor(Color.parseColor("#dbdbdb"));
            delegate.setStrokeWidth(1);
        }
        // A keyboard show or hide updates keyboardIsShow and asks the presenter to re-evaluate
        // send mode. The hint is then reapplied, so a reply target stored in hintStr appears once
        // the keyboard opens.
        KeyboardUtil.attach(this, mPaneLayout, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                keyboardIsShow = isShowing;
                presenter.checkIsShowSendLayout();
                mCommentEdit.setHint(hintStr);
            }
        });
        isCanRefresh = false;
        // Two sub-panels share mPaneLayout: mIvSelectImage2 toggles the photo layout and
        // mImageFace toggles the look layout. The switch listener records whether a panel has
        // replaced the keyboard.
        KPSwitchConflictUtil.SubPanelAndTrigger subPanelAndTrigger = new KPSwitchConflictUtil.SubPanelAndTrigger(mPhotoLayout, mIvSelectImage2);
        KPSwitchConflictUtil.SubPanelAndTrigger subPanelAndTrigger1 = new KPSwitchConflictUtil.SubPanelAndTrigger(mLookLayout, mImageFace);
        KPSwitchConflictUtil.attach(mPaneLayout, mCommentEdit, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                panelIsShow = switchToPanel;
                presenter.checkIsShowSendLayout();
            }
        }, subPanelAndTrigger, subPanelAndTrigger1);
        // Badge over the image-select icon that shows mCount; it is updated by the adapter
        // listener and by the select button.
        mCommentCountBadgeView2 = new BadgeView(this);
        mCommentCountBadgeView2.setTargetView(mIvSelectImage2);
        SwipeBackHelperUtils.EnableSwipeTabActivity(this);
        strTitle = app_name;
        // Runs before the first loadUrl below, so whatever it syncs is in place for that request.
        CookiesSynUtils.synCookies();
        // 使用软件绘制层
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initWebViewSettings();
        // historyList is created only inside this block, so the code below and every getCurUrl
        // call assume an Intent was present.
        if (getIntent() != null) {
            firstUrl = getIntent().getStringExtra(URL_KEY);
            isShowMore = getIntent().getBooleanExtra(IS_SHOW_MORE_KEY, true);
            isCanRefresh = getIntent().getBooleanExtra(NO_REFRESH_KEY, true);
            shareImgUrl = getIntent().getStringExtra(SHARE_IMG_URL_KEY);
            historyList = new ArrayList<>();
            // Seeding the stack with the first URL makes getCurUrl return it until the first
            // navigation. A size of 1 means the back action closes the screen instead of going
            // back.
            historyList.add(firstUrl);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.loadUrl(firstUrl);
            webView.registerJsNativeApi();
            // The query of a forum URL is parsed up front, so the reply bar can send before any
            // navigation happens.
            if (MatcherUtils.isBBS(firstUrl)) {
                params = ParamUtils.parseUrl(firstUrl, null);
            }
            // The inflated header becomes the WebView's embedded title bar; its banner starts
            // hidden until a page asks for it.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_webview_header, null);
            bannerImage = (SimpleDraweeView) linearLayout.findViewById(R.id.bannerImage);
            bannerImage.setVisibility(View.GONE);
            webView.setEmbeddedTitleBar(linearLayout);
        }
        ll_reply.setVisibility(MatcherUtils.isBBS(getCurUrl()) ? View.VISIBLE : View.GONE);
        topbar.getLeftMenu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores fast repeated taps. With more than one history entry, the WebView goes
                // back and the stack is popped; with one entry, the screen closes. If the stack
                // has entries but the WebView cannot go back, the tap does nothing.
                if (!ClickUtils.isFastClick()) {

                    if (historyList.size() > 1) {
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                            webViewGoBack();
                        }
                    } else {
                        finish();
                    }

                }
            }
        });

        if (isShowMore) {
            topbar.getRightMenu().setVisibility(View.VISIBLE);
            topbar.getRightMenu()
                    .setOnClickListener(view -> {
                        if (!ClickUtils.isFastClick()) {
                            boolean isBBS = MatcherUtils.isBBS(getCurUrl());
                            // The share link is the tracked current URL with the user id added by
                            // ParamUtils. It is passed both as the link and as the last
                            // constructor argument.
                            ShareBean shareBean = new ShareBean(strTitle, null, ParamUtils.getShareUrlAddUid(getCurUrl()),
                                    shareImgUrl, ParamUtils.getShareUrlAddUid(getCurUrl()));
                            // Forum pages get extra share-sheet buttons, handled by this lambda;
                            // other pages pass null and show a plain sheet.
                            openShare(shareBean, isBBS, isBBS ? eb -> {
                                        if (eb == ShareExtraDialog.ExtraBtns.ACTION_AUTHORONLY) {
                                            if (!ClickUtils.isFastClick()) {
                                                lookLZ = !lookLZ;
                                                // Example: on a forum URL ending in ?tid=5, the
                                                // first tap loads ?tid=5&authorid=true and sets the
                                                // author-only title. The second tap reloads the URL
                                                // without the flag, and the title then comes from
                                                // onReceivedTitle.
                                                if (lookLZ) {
                                                    webView.loadUrl(getCurUrl() + "&authorid=true");
                                                    topbar.setTitle(str_share_lz);
                                                } else {
                                                    webView.loadUrl(getCurUrl());
                                                }
                                            }
                                        } else if (eb == ShareExtraDialog.ExtraBtns.ACTION_JUMP) {
                                            if (!ClickUtils.isFastClick()) {
                                                presenter.jumpFloor(params);
                                            }
                                        } else if (eb == ShareExtraDialog.ExtraBtns.ACTION_REPORT) {
                                            new ActionSheet().builder(this, ScreenInfoUtils.screenWidth).setTitle("举报\n请选择举报原因！")
                                                    .addSheetItems(reportArr, null, pos -> {
                                                        // A pos of -1 means no reason was picked and nothing
                                                        // is sent. Otherwise the zero-based index is
                                                        // shifted, so the first reason is reported as 1.
                                                        if (pos != -1) {
                                                            presenter.report(params, pos + 1);
                                                        }
                                                    }).show();
                                        }
                                    }
                            : null);
                        }
                    });
        } else {
            topbar.getRightMenu().setVisibility(View.GONE);
        }
        topbar.getCloseMenu().setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {

                finish();

            }
        });

        webView.setWebChromeClient(new MyWebChromeClient());
        // BridgeWebViewClient handles the JsBridge message URLs in its own
        // shouldOverrideUrlLoading. This subclass acts only when that super call declined the URL.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the spinner started by a pull-to-refresh reload once the page has
                // finished.
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                // Each call is guarded with &&, so a page that lacks these functions skips them
                // instead of raising a script error.
                view.loadUrl("javascript:_activePage&&_activePage.addTopImg()");
                view.loadUrl("javascript:_getPageData&&_getPageData()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean shouldOverride = super.shouldOverrideUrlLoading(view, url);
                if (!shouldOverride) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        // 登录页
                        if (url.startsWith("https://passport.example/login")) {
                            AccountUtils.isNeedLogin(WebBrowserActivity.this, true);
                            shouldOverride = true;
                        } else if (url.equals("https://passport.example/my/index")) {
                            finish();
                            RxBus.getDefault().post(new BindPhoneEvent());
                            shouldOverride = true;
                        } else {
                            // Only a URL different from the current top is pushed, so a repeat of
                            // the same address does not grow the stack. The close button is shown
                            // after any in-page http navigation.
                            if (!getCurUrl().equals(url)) {
                                historyList.add(url);
                            }
                            topbar.getCloseMenu().setVisibility(View.VISIBLE);
                            // getCurUrl now equals url, so the reply bar and params follow the
                            // page being opened.
                            boolean isBBS = MatcherUtils.isBBS(getCurUrl());
                            ll_reply.setVisibility(isBBS ? View.VISIBLE : View.GONE);
                            if (isBBS) {
                                params = ParamUtils.parseUrl(url, null);
                                hintStr = str_bbs_reply;
                            }
                        }
                    } else if (url.startsWith("weixin://")) { // 微信客户端
                        // Shows a toast when the app is missing, but still hands the URL to
                        // ProtocolUtils.goNext, whose return value becomes the override result.
                        if (!CommonUtils.isWeixinAvilible(view.getContext())) {
                            ToastUtil.showShort("未安装微信");
                        }
                        shouldOverride = ProtocolUtils.goNext(view.getContext(), url);
                    } else if (url.startsWith("lookbigimage://")) { // 查看大图
                        if (view.getContext() != null) {
                            String imgurl[] = {url.replace("lookbigimage://imgurl=", "")};
                            Intent intent = new Intent(view.getContext(), ImagesActivity.class);
                            intent.putExtra("IMG_POSITION_KEY", 0);
                            intent.putExtra("IMGS_KEY", imgurl);
                            view.getContext().startActivity(intent);
                            return true;
                        }
                        shouldOverride = ProtocolUtils.goNext(view.getContext(), url);
                    } else if (url.startsWith("href://") && url.contains("replyname")) { // 回复指定用户
                        if (!AccountUtils.isNeedLogin(WebBrowserActivity.this, true)) {
                            if (MatcherUtils.isBBS(getCurUrl())) {
                                params = ParamUtils.parseUrl(url, "href://");
                                // Example: a link with replyname=abc fills str_bbs_reply_uid with
                                // abc. The edit box then takes focus and the keyboard opens, and
                                // the keyboard listener applies the new hint.
                                hintStr = String.format(str_bbs_reply_uid, params.get("replyname"));
                                mCommentEdit.setFocusable(true);
                                mCommentEdit.setFocusableInTouchMode(true);
                                mCommentEdit.requestFocus();
                                CommonUtils.openKeybord(mCommentEdit);
                            }
                        }
                        // Returns true whether or not login passed or the page is a forum page, so
                        // these links are not loaded in the WebView.
                        return true;
                    } else if (url.startsWith("userwithuid://")) { // 人物中心
                        OtherCenterActivity.goOtherCenter(url.replace("userwithuid://uid=", ""), getContext());
                        return true;
                    } else if (url.startsWith("sharewithtext://")) { // 分享
                        // This local map shadows the params field, so share data does not replace
                        // the reply parameters. After a completed share, the callback parses the
                        // current page URL and sends its scid to presenter.prizeAdd.
                        Map<String, String> params = ParamUtils.parseUrl(url, "sharewithtext://");
                        onShareCallback(share_media -> {
                            Map<String, String> ps = ParamUtils.parseUrl(getCurUrl(), null);
                            presenter.prizeAdd(ps.get("scid"));
                        });
                        String shareUrl = ParamUtils.getShareUrlAddUid(params.get("urlStr"));
                        ShareBean shareBean = new ShareBean(params.get("title"), params.get("subTitle"),
                                shareUrl, params.get("shareImage"), shareUrl);
                        openShare(shareBean, null, null);
                        return true;
                    } else {
                        // 其他外部协议，交由对应app去响应
                        shouldOverride = ProtocolUtils.goNext(view.getContext(), url);
                    }
                }
                // True keeps the WebView from loading the URL itself; false lets it load normally.
                return shouldOverride;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hides the banner on every page start; the new page must call addActivityHeader
                // again to show it.
                if (bannerImage != null) {
                    bannerImage.setVisibility(View.GONE);
                }
            }


        });
        // Default reply hint, set after the WebView is configured so the first keyboard show uses
        // it.
        hintStr = str_bbs_reply;
        mSwipeLayout.setEnabled(isCanRefresh);
        mSwipeLayout.setOnRefreshListener(() -> onRefersh());
        // One third of the status bar height, stored in keyHeight.
        keyHeight = CommonUtils.getStatusHeight(this) / 3;
    }

    /**
     * Called by the presenter after keyboard or panel changes. Send mode stays on while either is
     * showing; whether the box holds text is only logged.
     */
    @Override
    public void checkIsShowSendLayout() {
        LogUtils.d("keyboard is" + keyboardIsShow + "     panel is" + panelIsShow + "         text is" + !TextUtils.isEmpty(mCommentEdit.getText().toString()));
        if (keyboardIsShow || panelIsShow) {
            showSend(true);
        } else {
            showSend(false);
        }
    }

    /**
     * Reloads the page and, on forum pages, re-parses params from the current URL and resets the
     * hint. This drops any per-user reply target.
     */
    private void onRefersh() {
        webView.reload();
        if (MatcherUtils.isBBS(getCurUrl())) {
            params = ParamUtils.parseUrl(getCurUrl(), null);
            hintStr = str_bbs_reply;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        // Once fl_webView has been measured, its height is copied into the WebView's layout
        // params.
        CommonUtils.getViewWidthHeight(fl_webView, (w, h) -> webView.getLayoutParams().height = h);
        webView.setVerticalScrollBarEnabled(false);
        // 增加User Agent，方便在js中判断请求来自android端
        String defaultUserAgent = webView.getSettings().getUserAgentString();
        WebSettings webSetting = webView.getSettings();
        // Resulting format is the default agent, then "; ", then str_UserAgent followed by the
        // device suffix.
        webSetting.setUserAgentString(defaultUserAgent + "; " + str_UserAgent + PhoneInformationUtils.getUserAgentSuffix(this));
        // WebView设置
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true); // 允许访问文件
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持多窗口
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        // 自适应屏幕
        webSetting.setLoadWithOverviewMode(true);
        // 应用APP缓存
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // 设置可以使用localStorage
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 渲染优先级
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE sends each load to the network even though the app cache and database are
        // enabled above.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 关闭调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        // 混合内容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Pops historyList after the WebView has gone back, then updates the close button, reply bar,
     * params and hint for the new top. Example: [A,B,C] becomes [A,B], and size 2 keeps close
     * visible; another back leaves [A] and hides it.
     */
    private void webViewGoBack() {
        if (historyList.size() > 0) {
            historyList.remove(historyList.size() - 1);
        }
        if (historyList.size() > 1) {
            topbar.getCloseMenu().setVisibility(View.VISIBLE);
        } else {
            topbar.getCloseMenu().setVisibility(View.GONE);
        }
        boolean isBBS = MatcherUtils.isBBS(getCurUrl());
        ll_reply.setVisibility(isBBS ? View.VISIBLE : View.GONE);
        if (isBBS) {
            params = ParamUtils.parseUrl(getCurUrl(), null);
            hintStr = str_bbs_reply;
        }

    }

    /**
     * Returns firstUrl when the stack is empty. Back handling pops only while the size is above 1,
     * so the first URL normally stays as the bottom entry.
     */
    final String getCurUrl() {
        return historyList.size() > 0 ? historyList.get(historyList.size() - 1) : firstUrl;
    }


    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initListeners() {
        // Lets TitleBarWebView read the tracked URL from historyList rather than its own.
        webView.setCurRealUrlListener(() -> getCurUrl());
        // Sending requires login, non-blank trimmed text and parsed params, checked in that order;
        // each failed check shows a toast and stops.
        mCendButton.setOnClickListener(view -> {
            UMengStatUtils.onEvent("webview_reply");
            if (!AccountUtils.isNeedLogin(this, true)) {
                String content = mCommentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(str_reply_cannot_be_empty);
                    return;
                }
                if (params == null) {
                    ToastUtil.showShort("无法回复,请刷新重试");
                    return;
                }

                presenter.clickSend(params, content);

            }

        });
        // Refreshes the badge from mCount; a count of zero hides it.
        mRvSelecteImage.setOnClickListener(v -> {

            if (mCount != 0) {
                mCommentCountBadgeView2.setBadgeCount(mCount);
            } else {
                mCommentCountBadgeView2.setVisibility(View.GONE);
            }
        });

        // On ACTION_DOWN, hides the panel and keyboard and returns false, so the touch still
        // reaches the WebView through normal dispatch. Other actions go to onTouchEvent directly
        // and its result is returned. On a forum page, an empty reply box falls back to the
        // page-wide reply target.
        webView.setOnTouchListener((v, event) -> {
            boolean result = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPaneLayout);
                if (TextUtils.isEmpty(mCommentEdit.getText().toString()) && MatcherUtils.isBBS(getCurUrl())) {
                    params = ParamUtils.parseUrl(getCurUrl(), null);
                    hintStr = str_bbs_reply;
                }
            } else {
                result = webView.onTouchEvent(event);
            }

            return result;
        });

        // Liking sends the current params, so the like applies to the forum page or reply link
        // last parsed.
        mImageLike.setOnClickListener(v -> {
            UMengStatUtils.onEvent("webview_praise");
            presenter.bbsLike(params);
        });

        // Shares the current page with an empty subtitle; shareImgUrl comes from the Intent.
        mImageRepeate.setOnClickListener(v -> {
            openShare(new ShareBean(strTitle, "", ParamUtils.getShareUrlAddUid(getCurUrl()),
                    shareImgUrl, ParamUtils.getShareUrlAddUid(getCurUrl())), null, null);
            UMengStatUtils.onEvent("webview_share");

        });

        mCommentEdit.addTextChangedListener(new TextWatcher() {
            // Holds the text from before each change, so afterTextChanged can spot
            // single-character deletions.
            String s;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                s = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a length drop of exactly one counts as a backspace. Example: going from
                // "ab@c" to "ab@" with the cursor at 3 passes the old text and position 4 to
                // presenter.backspace. Insertions and multi-character deletes are not forwarded.
                if (s.length() - editable.length() == 1) {
                    presenter.backspace(editable.toString(), s, mCommentEdit.getSelectionEnd() + 1);
                }

            }
        });

        // Handles the keyboard's send action with the same checks as the send button. It returns
        // false when a check stops the send, and true otherwise, including for other actions.
        mCommentEdit.setOnEditorActionListener((v, actionId, event) -> {

            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                UMengStatUtils.onEvent("webview_reply");
                if (AccountUtils.isNeedLogin(this, true)) {
                    return handled;
                }
                String content = mCommentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(str_reply_cannot_be_empty);
                    return handled;
                }
                if (params == null) {
                    ToastUtil.showShort("暂时无法回复,请刷新重试");
                    return handled;
                }
                presenter.clickSend(params, content);
            }

            return true;
        });

        // Gaining focus enters send mode and opens the keyboard; losing focus reverses both.
        mCommentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showSend(hasFocus);
                openKeyboard(hasFocus, v);
            }
        });

        // After a share completes, the page's appshare script is run.
        onShareCallback(share_media -> {
            if (webView != null) {
                webView.loadUrl("javascript:appshare()");
            }
        });
        if (webView != null) {
            // 添加弹窗头部大图
            webView.registerHandler("addActivityHeader", new BridgeHandler() {

                @Override
                public void handler(String data, CallBackFunction function) {
                    if (!TextUtils.isEmpty(data)) {
                        if (FormattingDataUtils.stringToStringArray(data) != null) {
                            String imageList[] = FormattingDataUtils.stringToStringArray(data);
                            if (!TextUtils.isEmpty(imageList[0])) {
                                if (bannerImage != null) {

                                    FrescoUtils.display(bannerImage, imageList[0]);
                                    int width = CommonUtils.getWindowWidth(WebBrowserActivity.this);
                                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2); //宽度填满父窗口，高度为窗口宽度的一半
                                    bannerImage.setLayoutParams(linearParams);
                                    bannerImage.setVisibility(View.VISIBLE);
                                }
                            }
                            function.onCallBack("success");
                        }
                    }
                }
            });
            // 删除弹窗头部大图
            webView.registerHandler("removeActivityHeader", new BridgeHandler() {

                // Hides the banner; no callback is sent back to the page.
                @Override
                public void handler(String data, CallBackFunction function) {
                    if (bannerImage != null) {
                        bannerImage.setVisibility(View.GONE);
                    }
                }
            });

            // 赞与评论数
            webView.registerHandler("WebViewEditJsBridge", new BridgeHandler() {

                // If isLike is present and true, mImageLike switches to the liked icon; a false
                // value leaves the icon as it was. Any JSON error is caught and ignored, so
                // malformed data changes nothing.
                @Override
                public void handler(String data, CallBackFunction function) {
                    try {
                        JSONObject jSONObject = new JSONObject(data);
                        if (null != jSONObject) {
                            boolean isLike;
                            boolean isFav;
                            String tid;
                            String fid;
                            if (!jSONObject.isNull("isLike")) {
                                isLike = jSONObject.getBoolean("isLike");
                                if (isLike) {
                                    if (mImageLike != null) {
                                        mImageLike.setEnabled(true);
                                        mImageLike.setImageResource(R.mipmap.comment_liked_icon);
                                    }
                                }
                            }
                            if (!jSONObject.isNull("isFav")) {
                                isFav = jSONObject.getBoolean("isFav");
                            }
                            if (!jSONObject.isNull("tid")) {
                                tid = jSONObject.getString("tid");
                            }
                            if (!jSONObject.isNull("fid")) {
                                fid = jSONObject.getString("fid");
                            }

                        }
                    } catch (Exception exception) {
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Listeners and callbacks throughout this class call presenter, which is only created
        // here.
        presenter = new WebViewPresenter();
    }

    /**
     * The back key first walks the tracked history. With one entry left, or when the WebView
     * cannot go back, default handling runs, which usually closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (historyList.size() > 1 && webView != null && webView.canGoBack()) {
                webView.goBack();
                webViewGoBack();
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        super.onDestroy();
    }


    /**
     * A picker result goes to presenter.cutDownImage, which is expected to reach showWithSelect.
     * Any other result for this request code, such as a cancel, answers both pending callbacks
     * with null so the page's file input is released.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                presenter.cutDownImage(images);
            }
        } else if (requestCode == REQUEST_CODE_SELECT) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
            if (uploadImgUri != null) {
                uploadImgUri.onReceiveValue(null);
                uploadImgUri = null;
            }
        }
    }

    @Override
    public void showWithSelect(ArrayList<ImageItem> images) {
        if (mFilePathCallback != null && images.size() > 0) {
            Uri[] results = new Uri[images.size()];
            for (int i = 0; i < images.size(); i++) {
                String str = images.get(i).path;
                LogUtils.d("此数据：" + str);
                results[i] = Uri.fromFile(new File(str));
            }
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;

        }
        if (uploadImgUri != null && images.size() > 0) {

            uploadImgUri.onReceiveValue(Uri.fromFile(new File(images.get(0).path)));
            uploadImgUri = null;
        }
    }

    @Override
    public List<PanelImagesBean> getSelectList() {
        // Returns null until showImageList has created the adapter.
        return adapter != null ? adapter.getImageList() : null;
    }

    /**
     * Builds one non-cancelable progress dialog on first use and reuses it afterwards. Hiding does
     * nothing when the dialog is absent or not showing.
     */
    @Override
    public void showDialog(boolean isShow) {
        if (isShow) {
            if (alertDialog == null) {
                alertDialog = new AlertDialog.Builder(getContext()).create();
                ProgressBar progressBar = new ProgressBar(getContext());
                alertDialog.setView(progressBar, 0, 30, 0, 30);
                alertDialog.setTitle(str_send_loading);
                alertDialog.setCancelable(false);
            }
            alertDialog.show();
        } else {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Clears the text, closes the keyboard and leaves send mode after the presenter reports a
     * successful reply.
     */
    @Override
    public void sendSuccess() {
        mCommentEdit.setText("");
        CommonUtils.closeKeybord(mCommentEdit);
        showSend(false);
    }

    /**
     * Asks for a page number up to floorNum. Example: with floorNum 10, input 12 shows the
     * too-large toast, "abc" fails parsing and shows the invalid-number toast, and 4 loads page 4
     * of the thread.
     */
    @Override
    public void jumpFloor(int floorNum) {
        final EditText et_floor = new EditText(this);
        et_floor.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_floor.setHint(R.string.str_jump_hint);

        AlertDialog dialog = new AlertDialog.Builder(getMvpView().getContext())
                .setTitle(R.string.str_share_jump)
                .setMessage(String.format(str_jump_msg, floorNum))
                .setView(et_floor, 32, 32, 32, 32)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (dialogInterface, which) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.ok, (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    Integer jumpFloorNum = null;
                    try {
                        jumpFloorNum = Integer.parseInt(et_floor.getText().toString().trim());
                    } catch (Exception e) {
                    }
                    if (jumpFloorNum == null) {
                        ToastUtil.showShort("请输入正确的页数");
                    } else {
                        if (jumpFloorNum > floorNum) {
                            ToastUtil.showShort("输入页数不能大于总页数");
                        } else {
                            // params must contain the thread's tid here. Swipe refresh is turned
                            // off after the jump.
                            String tid = params.get("tid");
                            webView.loadUrl(ChengDuYanApi.getPageSkipUrl(tid, jumpFloorNum));
                            mSwipeLayout.setEnabled(false);

                        }
                    }
                }).create();
        dialog.show();
    }

    @Override
    public void reload() {
        webView.reload();
    }

    /**
     * Reverses the given list in place, so the caller's list changes order too.
     */
    @Override
    public void showImageList(List<PanelImagesBean> panelImagesBeen) {
        Collections.reverse(panelImagesBeen);
        adapter = new PanelImageListAdapter(getContext(), panelImagesBeen);
        adapter.setImagesSelectCountChangeListener(count -> {
            mCount = count;
            // The counter shows the selection against a fixed 6, for example "2/6".
            mCountText.setText(count + "/6");
            if (mCount != 0) {
                mCommentCountBadgeView2.setBadgeCount(mCount);
            } else {
                mCommentCountBadgeView2.setVisibility(View.GONE);

            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mPanelList.setLayoutManager(linearLayoutManager);
        mPanelList.setAdapter(adapter);

    }

    /**
     * Places the cursor after the new text, whose length is read back through getText.
     */
    @Override
    public void setText(String text) {
        mCommentEdit.setText(text);
        mCommentEdit.setSelection(getText().length());
    }

    @Override
    public String getText() {
        return mCommentEdit.getText().toString();
    }

    @Override
    public void showLookImage(LookListBean lookListBean) {
        // Builds the look panel's pager and tab list from the bean through LookPanelHelper.
        LookPanelHelper lookPanelHelper = new LookPanelHelper(mLookViewpager, mLookTabList, lookListBean, getSupportFragmentManager());
        lookPanelHelper.initview();
    }

    /**
     * Marks the like natively, then patches the page with jQuery: the first .Additional link gets
     * the liked image, and its counter goes from empty to 1 or from n to n+1, so 7 becomes 8.
     */
    @Override
    public void loadjsForLike() {
        mImageLike.setEnabled(true);
        mImageLike.setImageResource(R.mipmap.comment_liked_icon);
        webView.loadUrl("javascript:$('.Additional a').eq(0).find('img').attr('src','images/likeOn.jpg');var text = $('.Additional a').eq(0).find('span i').text();" +
                "if($('.Additional a').eq(0).find('span i').text() == ''){                        " +
                "$('.Additional a').eq(0).find('span i').text(1);                    }else{                        " +
                "$('.Additional a').eq(0).find('span i').text(parseInt(text)+1);                    }");
    }


    @Override
    public void loadjsForComment() {
        // Runs the page's Details.maxpage script after a comment.
        webView.loadUrl("javascript:Details.maxpage()");
    }

    /**
     * Send mode hides the like, share and write icons and shows the send button and its layout;
     * non-send mode reverses this. setEditAttribute then resizes the edit box.
     */
    private void showSend(boolean isShow) {
        if (isShow) {
            mImageLike.setVisibility(View.GONE);
            mImageRepeate.setVisibility(View.GONE);
            mCendButton.setVisibility(View.VISIBLE);
            mCendLayout.setVisibility(View.VISIBLE);
            mImageWrite.setVisibility(View.GONE);
        } else {
            mImageLike.setVisibility(View.VISIBLE);
            mImageRepeate.setVisibility(View.VISIBLE);
            mCendButton.setVisibility(View.GONE);
            mCendLayout.setVisibility(View.GONE);
            mImageWrite.setVisibility(View.VISIBLE);
        }
        setEditAttribute(isShow);
    }


    /**
     * Both branches apply the same margins and rounded style. They differ only in the edit box:
     * send mode allows 5 to 6 wrapped lines, while the other mode keeps one line that ends in an
     * ellipsis.
     */
    private void setEditAttribute(boolean bool) {
        if (bool) {

            LinearLayout.LayoutParams paramsRoundLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsRoundLinearLayout.setMargins(CommonUtils.dip2px(this, 6), CommonUtils.dip2px(this, 6),
                    CommonUtils.dip2px(this, 6), CommonUtils.dip2px(this, 6));
            paramsRoundLinearLayout.weight = 1.0f;
            mRoundLinearLayout.setLayoutParams(paramsRoundLinearLayout);

            if (mRoundLinearLayout.getDelegate() != null) {
                RoundViewDelegate delegate = mRoundLinearLayout.getDelegate();
                delegate.setBackgroundColor(Color.WHITE);
                delegate.setCornerRadius(CommonUtils.dip2px(this, 2));
                delegate.setStrokeColor(Color.parseColor("#dbdbdb"));
                delegate.setStrokeWidth(1);
            }

            LinearLayout.LayoutParams paramsCommentEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsCommentEdit.setMargins(CommonUtils.dip2px(this, 8), CommonUtils.dip2px(this, 8),
                    CommonUtils.dip2px(this, 8), CommonUtils.dip2px(this, 8));
            paramsCommentEdit.gravity = Gravity.TOP;
            mCommentEdit.setLayoutParams(paramsCommentEdit);
            mCommentEdit.setBackground(null);
            mCommentEdit.setMinLines(5);
            mCommentEdit.setMaxLines(6);
            mCommentEdit.setSingleLine(false);
            mCommentEdit.setEllipsize(null);

        } else {

            LinearLayout.LayoutParams paramsRoundLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsRoundLinearLayout.setMargins(CommonUtils.dip2px(this, 6), CommonUtils.dip2px(this, 6),
                    CommonUtils.dip2px(this, 6), CommonUtils.dip2px(this, 6));
            paramsRoundLinearLayout.weight = 1.0f;
            mRoundLinearLayout.setLayoutParams(paramsRoundLinearLayout);

            if (mRoundLinearLayout.getDelegate() != null) {
                RoundViewDelegate delegate = mRoundLinearLayout.getDelegate();
                delegate.setBackgroundColor(Color.WHITE);
                delegate.setCornerRadius(CommonUtils.dip2px(this, 2));
                delegate.setStrokeColor(Color.parseColor("#dbdbdb"));
                delegate.setStrokeWidth(1);
            }

            LinearLayout.LayoutParams paramsCommentEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsCommentEdit.setMargins(CommonUtils.dip2px(this, 8), CommonUtils.dip2px(this, 8),
                    CommonUtils.dip2px(this, 8), CommonUtils.dip2px(this, 8));
            paramsCommentEdit.gravity = Gravity.TOP;
            mCommentEdit.setLayoutParams(paramsCommentEdit);
            mCommentEdit.setBackground(null);
            mCommentEdit.setMinLines(1);
            mCommentEdit.setMaxLines(1);
            mCommentEdit.setGravity(Gravity.TOP);
            mCommentEdit.setSingleLine(true);
            mCommentEdit.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        // When the panel is visible, releasing the back key hides the panel and keyboard, and this
        // release is consumed instead of dispatched.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && mPaneLayout.getVisibility() == View.VISIBLE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(mPaneLayout);
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * Opens or closes the soft keyboard for v depending on bool.
     */
    private void openKeyboard(boolean bool, View v) {
        if (bool) {
            CommonUtils.openKeybord(v);
        } else {
            CommonUtils.closeKeybord(v);
        }
    }

    /**
     * Chrome client that drives the title, progress bar, JavaScript alerts and file choosers, and
     * writes into the activity's callback fields.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Titles are applied only when a start URL was given; an empty page title falls back
            // to the app name.
            if (!TextUtils.isEmpty(firstUrl)) {
                strTitle = TextUtils.isEmpty(title) ? app_name : title;
                topbar.setTitle(strTitle);
            }
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (pb_loading != null) {
                pb_loading.setProgress(newProgress);
                // The bar is shown while loading is below 100 and fades out over 400 ms at 100.
                if (newProgress != 100) {
                    pb_loading.setVisibility(View.VISIBLE);
                } else {
                    AnimUtils.setHideAnimation(pb_loading, 400);

                }
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows the alert in the activity's dialog; confirming it releases the waiting page
            // script. Returning true tells the WebView the alert has been handled.
            showDialog(null, message, null, "确定", null,
                    (dialogInterface, i) -> result.confirm(), false);
            return true;
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams
                fileChooserParams) {
            // An earlier unanswered callback is answered with null first, so the WebView is not
            // left waiting. Then openFileChooser(null) starts the picker without a single-file
            // callback.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            openFileChooser(null);
            return true;
        }

        /**
         * Overload matching a file chooser signature used by older WebView versions; it funnels
         * into the one-argument form.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        /**
         * Same as the overload above, with the extra capture argument also ignored.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        /**
         * Stores the single-file callback, which is null when called from onShowFileChooser. The
         * picker is reconfigured through ImagePickerUtils.initAgain, then the presenter opens it,
         * and the result returns through onActivityResult.
         */
        public void openFileChooser(ValueCallback<Uri> uploadImg) {
            uploadImgUri = uploadImg;
            ImagePickerUtils.initAgain(true, true, 1);
            presenter.openChoice();
        }
    }

}
