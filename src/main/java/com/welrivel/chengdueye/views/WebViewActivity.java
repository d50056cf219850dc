/*
 * Shows a web page in a JS-bridge WebView and, on pages that MatcherUtils.isBBS accepts, adds a
 * bottom reply bar with a comment box, emoji and photo panels, and like and share buttons.
 * initViews reads the start URL and flags from the Intent, configures the WebView and wires back,
 * close, share and page-loading handling; initListeners wires the reply bar, touch handling and
 * the bridge handlers. historyList is a hand-kept stack of visited URLs, and getCurUrl returns its
 * top; back navigation, the close button and the parsing of params all depend on it. params is the
 * URL query map that the send, like, jump and report calls on WebViewPresenter receive. The
 * presenter is only assigned in initData, so every presenter call made here needs initData to have
 * run first; the presenter answers through the IWebView methods implemented below.
 */
package com.welrivel.chengdueye.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.welrivel.chengdueye.callbacks.ImagesSelectCountChangeListener;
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
import com.welrivel.chengdueye.utils.UMShare;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.LookPanelHelper;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.widget.BadgeView;
import com.welrivel.chengdueye.widget.MultiLineEditText;
import com.welrivel.chengdueye.widget.ShareExtraDialog;
import com.welrivel.chengdueye.widget.Topbar;
import com.welrivel.chengdueye.widget.WebView.BaseWebView;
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
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 活动内容，基本信息页面
 */
public class WebViewActivity extends BaseAppCompatActivity implements IWebView {
    /**
     * onActivityResult treats any result with this request code as an image picker return. That
     * covers both comment images and pending web file-chooser requests.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Intent extra keys read in initViews. URL_KEY is the start URL and SHARE_IMG_URL_KEY is the
     * share image. The boolean under NO_REFRESH_KEY is used directly as isCanRefresh (default
     * true), so true enables pull-to-refresh. IS_SHOW_MORE_KEY (default true) shows the topbar
     * right menu.
     */
    public static String URL_KEY = "URL_KEY";
    public static String SHARE_IMG_URL_KEY = "SHARE_IMG_URL_KEY";
    public static String NO_REFRESH_KEY = "NO_REFRESH_KEY";
    public static String IS_SHOW_MORE_KEY = "IS_SHOW_MORE_KEY";
    /**
     * Created in showImageList. It stays null until then, so getSelectList returns null before the
     * first image list arrives.
     */
    private PanelImageListAdapter adapter;

    @BindView(R.id.count_text)
    TextView mCountText;

    @BindView(R.id.panelList)
    RecyclerView mPanelList;

    @BindView(R.id.rv_selecte_image)
    RoundTextView mRvSelecteImage;

    @BindView(R.id.roundLinearLayout)
    RoundLinearLayout mRoundLinearLayout;

    @BindView(R.id.comment_edit)
    MultiLineEditText mCommentEdit;

    @BindView(R.id.fl_webView)
    LinearLayout fl_webView;

    @BindView(R.id.iv_select_image2)
    ImageView mIvSelectImage2;

    @BindView(R.id.image_layout2)
    RelativeLayout mImageLayout2;

    @BindView(R.id.look_tab_list)
    RecyclerView mLookTabList;

    @BindView(R.id.look_viewpager)
    ViewPager mLookViewpager;

    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;

    @BindView(R.id.look_layout)
    LinearLayout mLookLayout;

    @BindView(R.id.photo_layout)
    LinearLayout mPhotoLayout;

    @BindView(R.id.ll_reply)
    LinearLayout ll_reply;

    @BindView(R.id.webView)
    TitleBarWebView webView;

    @BindView(R.id.topbar)
    Topbar topbar;

    @BindView(R.id.cend_button)
    RoundTextView mCendButton;

    @BindView(R.id.paneLayout)
    KPSwitchPanelRelativeLayout mPaneLayout;

    @BindView(R.id.image_face)
    ImageView mImageFace;

    @BindView(R.id.image_like)
    ImageView mImageLike;

    @BindView(R.id.image_repeate)
    ImageView mImageRepeate;

    @BindView(R.id.image_write)
    ImageView mImageWrite;

    @BindView(R.id.cend_layout)
    RelativeLayout mCendLayout;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    @BindArray(R.array.reportArr)
    String[] reportArr;

    @BindString(R.string.app_name)
    String app_name;

    @BindString(R.string.str_UserAgent)
    String str_UserAgent;

    @BindString(R.string.str_jump_msg)
    String str_jump_msg;

    @BindString(R.string.str_bbs_reply)
    String str_bbs_reply;

    @BindString(R.string.str_bbs_reply_uid)
    String str_bbs_reply_uid;

    @BindString(R.string.str_send_loading)
    String str_send_loading;

    @BindString(R.string.str_reply_cannot_be_empty)
    String str_reply_cannot_be_empty;

    @BindString(R.string.str_share_lz)
    String str_share_lz;


    @BindInt(R.integer.refresh_delay)
    int refresh_delay;

    /**
     * Badge on the photo-panel trigger that shows the selected image count. It is hidden whenever
     * the count drops to 0.
     */
    private BadgeView mCommentCountBadgeView2;
    /**
     * 是否是表情弹出
     */
    private boolean panelIsShow;
    /**
     * Last selected-image count reported by the adapter's listener. The select-image button
     * re-applies it to the badge.
     */
    private int mCount;
    SimpleDraweeView bannerImage;

    /**
     * 键盘是否弹出
     */
    private boolean keyboardIsShow;
    /**
     * Title used for the topbar and as the share title. initViews sets it to app_name, and
     * onReceivedTitle replaces it with each page title.
     */
    private String strTitle = "";
    /**
     * Root of the history stack and the fallback for getCurUrl when the stack is empty.
     * onReceivedTitle only updates titles while this is non-empty.
     */
    private String firstUrl = "";
    /**
     * Sending-progress dialog. It is built on the first showDialog(true) and reused afterwards.
     */
    private AlertDialog alertDialog;
    /**
     * Hint for the comment box, applied each time the keyboard shows. It is either the generic
     * reply hint or str_bbs_reply_uid formatted with a replyname taken from a tapped reply link.
     */
    String hintStr;
    private Boolean isShowMore = true;
    /**
     * Set to false early in initViews and then overwritten from the Intent, so it stays false only
     * if getIntent() is null. Feeds mSwipeLayout.setEnabled.
     */
    private Boolean isCanRefresh = true;
    /**
     * Stack of visited URLs. It starts with firstUrl, grows in shouldOverrideUrlLoading and
     * shrinks in webViewGoBack. A size of 1 means the root page is showing.
     */
    List<String> historyList;
    /**
     * Stays null if the Intent carries no share image; it is passed as-is into every ShareBean
     * built here.
     */
    private String shareImgUrl = null;

    WebViewPresenter presenter;
    public int ANDROID = 0;
    /**
     * Pending Uri[] callback from onShowFileChooser. It must receive exactly one value, so every
     * delivery path sets it back to null afterwards.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Pending single-Uri callback from the openFileChooser overloads. It is delivered and cleared
     * on the same paths as mFilePathCallback.
     */
    private ValueCallback<Uri> uploadImgUri;
    /**
     * Query parameters of the current BBS page, or of a tapped reply link. They are passed to the
     * presenter for send, like, jump and report. null until a BBS URL has been parsed.
     */
    Map<String, String> params = null;
    /**
     * Author-only view toggle flipped from the share sheet's extra button.
     */
    private boolean lookLZ = false;

    /**
     * Routes picker results. Picked items go to the presenter, while a cancel or other result code
     * resolves any pending web file-chooser callback with null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //添加评论界面图片选择
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

            // The pending WebView callbacks are not touched here; showWithSelect is where they
            // receive the chosen files.
            presenter.cutDownImage(images);
        } else if (requestCode == REQUEST_CODE_SELECT) {
            // Delivering null on cancel releases the WebView's file input; a callback left
            // unresolved keeps the page's chooser from working again.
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

    /**
     * 图片选择回调
     *
     * @param images
     */
    @Override
    public void showWithSelect(ArrayList<ImageItem> images) {

        // Converts every picked path into a file Uri for the multi-file callback, e.g. two items
        // give a two-element array, then clears it. With an empty list both callbacks stay
        // pending.
        if (mFilePathCallback != null && images.size() > 0) {
            Uri[] uris = new Uri[images.size()];


            for (int i = 0; i < images.size(); i++) {
                String path = images.get(i).path;
                LogUtils.d("此数据：" + path);
                uris[i] = Uri.fromFile(new File(path));
            }
            mFilePathCallback.onReceiveValue(uris);
            mFilePathCallback = null;
        }

        // The single-Uri callback only ever receives the first picked image.
        if (uploadImgUri != null && images.size() > 0) {
            uploadImgUri.onReceiveValue(Uri.fromFile(new File(images.get(0).path)));
            uploadImgUri = null;
        }
    }

    /**
     * 显示表情
     *
     * @param lookListBean
     */
    @Override
    public void showLookImage(LookListBean lookListBean) {
        // A new helper is built on each call, filling the emoji pager and tab list from the given
        // bean.
        LookPanelHelper lookPanelHelper = new LookPanelHelper(mLookViewpager, mLookTabList, lookListBean, getSupportFragmentManager());
        lookPanelHelper.initview();
    }

    /**
     * 评论中加入表情
     *
     * @param text
     */
    @Override
    public void setText(String text) {
        // Moves the cursor to the end; getText reads back the text just set, so the selection
        // index equals its length.
        mCommentEdit.setText(text);
        mCommentEdit.setSelection(getText().length());
    }

    @Override
    public String getText() {
        return mCommentEdit.getText().toString();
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
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sets up views, the keyboard and panel switching, the WebView and the topbar menus. The
        // WebViewClient it installs keeps historyList, params and hintStr in step with navigation.
        setDarkStatusIconWith23(true);
        // Rounded background for the comment box container. setEditAttribute reapplies the same
        // styling whenever it replaces the container's layout params.
        if (mRoundLinearLayout.getDelegate() != null) {
            RoundViewDelegate delegate = mRoundLinearLayout.getDelegate();
            delegate.setBackgroundColor(Color.WHITE);
            delegate.setCornerRadius(CommonUtils.dip2px(this, 2));
            delegate.setStrokeColor(Color.parseColor("#dbdbdb"));
            delegate.setStrokeWidth(1);
        }
        // Records the keyboard state, asks the presenter to re-evaluate the bottom bar, and
        // reapplies hintStr so a reply-to-user hint set from a link becomes visible.
        KeyboardUtil.attach(this, mPaneLayout, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                //键盘弹出的回调
                keyboardIsShow = isShowing;
                presenter.checkIsShowSendLayout();
                mCommentEdit.setHint(hintStr);
            }
        });

        isCanRefresh = false;
        // The photo panel opens from mIvSelectImage2 and the emoji panel from mImageFace.
        // KPSwitchConflictUtil switches mPaneLayout between these panels and the soft keyboard for
        // mCommentEdit.
        KPSwitchConflictUtil.SubPanelAndTrigger subPanelAndTrigger1 = new KPSwitchConflictUtil.SubPanelAndTrigger(mPhotoLayout, mIvSelectImage2);

        KPSwitchConflictUtil.SubPanelAndTrigger subPanelAndTrigger2 = new KPSwitchConflictUtil.SubPanelAndTrigger(mLookLayout, mImageFace);
        KPSwitchConflictUtil.attach(mPaneLayout, mCommentEdit, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                //表情弹出的回调
                panelIsShow = switchToPanel;
                presenter.checkIsShowSendLayout();
            }
        }, subPanelAndTrigger1, subPanelAndTrigger2);

        // The badge is drawn over the photo trigger icon and updated from the adapter count.
        mCommentCountBadgeView2 = new BadgeView(this);
        mCommentCountBadgeView2.setTargetView(mIvSelectImage2);

        SwipeBackHelperUtils.EnableSwipeTabActivity(this);

        strTitle = app_name;


        //此处同步cookie解决api3.0-4.3有些手机不能登录及失效等问题
        CookiesSynUtils.synCookies();

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//禁止硬件加速，否则会有像素点颤动
        initWebViewSettings();
        if (getIntent() != null) {
            // Read before anything is loaded, because getCurUrl, the back handling and the title
            // updates all depend on firstUrl.
            firstUrl = getIntent().getStringExtra(URL_KEY);
            isShowMore = getIntent().getBooleanExtra(IS_SHOW_MORE_KEY, true);
            isCanRefresh = getIntent().getBooleanExtra(NO_REFRESH_KEY, true);
            shareImgUrl = getIntent().getStringExtra(SHARE_IMG_URL_KEY);

            // Seeding the stack with firstUrl makes a size of 1 mean the root page, which the back
            // and close logic test for.
            historyList = new ArrayList<>();
            historyList.add(firstUrl);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            webView.loadUrl(firstUrl);
            webView.registerJsNativeApi();

            // Caches the start page's params so replying, liking and jumping work before any
            // further navigation.
            if (MatcherUtils.isBBS(firstUrl)) {
                //缓存当前页的Params
                params = ParamUtils.parseUrl(firstUrl, null);
            }

            // The header holding the banner starts hidden. The addActivityHeader bridge handler
            // shows it, and page starts or removeActivityHeader hide it again.
            LinearLayout headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_webview_header, null);

            bannerImage = (SimpleDraweeView) headView.findViewById(R.id.bannerImage);
            bannerImage.setVisibility(View.GONE);
            webView.setEmbeddedTitleBar(headView);
        }

        // The reply bar is shown only for BBS URLs; navigation and back handling re-evaluate this
        // for each new page.
        if (MatcherUtils.isBBS(getCurUrl())) {
            ll_reply.setVisibility(View.VISIBLE);
        } else {
            ll_reply.setVisibility(View.GONE);
        }

        //返回事件
        topbar.getLeftMenu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With more than one history entry and a WebView that can go back, it goes back
                // and pops the stack. At the root it finishes. If history has more than one entry
                // but canGoBack is false, the tap does nothing.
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
            topbar.getRightMenu().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        boolean isBBS = MatcherUtils.isBBS(getCurUrl());
                        // Title, no subtitle, and the current URL with the user id added by
                        // ParamUtils in two of the fields.
                        ShareBean shareBean = new ShareBean(strTitle, null, ParamUtils.getShareUrlAddUid(getCurUrl()), shareImgUrl, ParamUtils.getShareUrlAddUid(getCurUrl()));
                        // Extra sheet buttons for author-only, jump and report are wired only on
                        // BBS pages; elsewhere no extra listener is passed.
                        openShare(shareBean, isBBS, isBBS ? new UMShare.ExtraBtnListener() {
                            @Override
                            public void onExtra(ShareExtraDialog.ExtraBtns eb) {
                                if (eb == ShareExtraDialog.ExtraBtns.ACTION_AUTHORONLY) {
                                    if (!ClickUtils.isFastClick()) {
                                        // Pages loaded with loadUrl are not added to historyList,
                                        // so getCurUrl stays the base thread URL. The author-only
                                        // view appends "&authorid=true" to it, and toggling back
                                        // reloads the base URL unchanged.
                                        lookLZ = !lookLZ;
                                        if (lookLZ) {
                                            //只看楼主
                                            webView.loadUrl(getCurUrl() + "&authorid=true");
                                            topbar.setTitle(str_share_lz);
                                        } else {
                                            //查看全部
                                            webView.loadUrl(getCurUrl());
                                        }
                                    }
                                } else if (eb == ShareExtraDialog.ExtraBtns.ACTION_JUMP) {
                                    if (!ClickUtils.isFastClick()) {
                                        // Passes the cached params; the presenter works out the
                                        // page count and calls jumpFloor(int) back with it.
                                        presenter.jumpFloor(params);
                                    }
                                } else if (eb == ShareExtraDialog.ExtraBtns.ACTION_REPORT) {
                                    new ActionSheet().builder(WebViewActivity.this, ScreenInfoUtils.screenWidth)
                                            .setTitle("举报\n请选择举报原因！")
                                            .addSheetItems(reportArr, null, new ActionSheet.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    // -1 means no item was chosen. Report types are
                                                    // 1-based, so the first reason (index 0) is sent as
                                                    // type 1.
                                                    if (which != -1) {
                                                        //举报类型从1开始
                                                        presenter.report(params, which + 1);
                                                    }
                                                }
                                            }).show();
                                }
                            }
                        } : null);
                    }
                }
            });
        } else {
            topbar.getRightMenu().setVisibility(View.GONE);

        }

        //关闭页面
        topbar.getCloseMenu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole activity regardless of how deep the history is.
                if (!ClickUtils.isFastClick()) {
                    finish();
                }
            }
        });


        webView.setWebChromeClient(new MyWebChromeClient());


        // The bridge client's super calls handle bridge traffic first; the overrides add history
        // tracking, scheme handling and banner hiding.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the pull-to-refresh spinner once the reloaded page finishes.
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }

                // Each call is guarded with && so pages that do not define these functions raise
                // no script error.
                view.loadUrl("javascript:_activePage&&_activePage.addTopImg()");
                view.loadUrl("javascript:_getPageData&&_getPageData()");
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs the bridge client did not consume are inspected further; everything
                // else keeps the super result.
                boolean shouldOverride = super.shouldOverrideUrlLoading(view, url);
                if (!shouldOverride) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        // A login-page redirect is replaced by the app's own login check and the
                        // WebView does not load it.
                        if (url.startsWith("https://passport.forum.example/login")) {
                            AccountUtils.isNeedLogin(WebViewActivity.this, true);
                            //拦截此跳转，返回true
                            shouldOverride = true;
                        } else if (url.equals("https://passport.forum.example/my/index")) {
                            // Reaching the account page closes this screen and posts
                            // BindPhoneEvent on RxBus for subscribers elsewhere; the WebView does
                            // not load it.
                            finish();

                            RxBus.getDefault().post(new BindPhoneEvent());
                            //拦截此跳转，返回true
                            shouldOverride = true;
                        } else {
                            // A URL equal to the current top is not pushed again, so reloads do
                            // not make back need two presses. shouldOverride stays false, so the
                            // WebView loads the URL itself.
                            if (!getCurUrl().equals(url))
                                historyList.add(url);

                            // Any pushed page means there is history to leave, so the close button
                            // appears.
                            topbar.getCloseMenu().setVisibility(View.VISIBLE);
                            boolean isBBS = MatcherUtils.isBBS(getCurUrl());
                            ll_reply.setVisibility(isBBS ? View.VISIBLE : View.GONE);
                            if (isBBS) {//BBS页面显示底部栏
                                //这里获取相应的数据
                                params = ParamUtils.parseUrl(url, null);
                                hintStr = str_bbs_reply;
                            }
                        }
                    } else {
                        // Non-http schemes. The app-defined ones are handled and consumed here;
                        // the rest go to ProtocolUtils.goNext.
                        if (url.startsWith("weixin://")) {
                            // Only a toast when the app is missing; the URL still falls through to
                            // ProtocolUtils.goNext.
                            if (!CommonUtils.isWeixinAvilible(view.getContext())) {
                                ToastUtil.showShort("未安装微信");
                            }
                        } else if (url.startsWith("lookbigimage://")) {
                            if (view.getContext() != null) {
                                String[] imgs = new String[1];
                                imgs[0] = url.replace("lookbigimage://imgurl=", "");
                                Intent intent = new Intent(view.getContext(), ImagesActivity.class);
                                intent.putExtra("IMG_POSITION_KEY", 0);
                                intent.putExtra("IMGS_KEY", imgs);

                                view.getContext().startActivity(intent);
                                return true;
                            }
                        } else if (url.startsWith("href://") && url.contains("replyname")) {
                            if (!AccountUtils.isNeedLogin(WebViewActivity.this, true)) {
                                if (MatcherUtils.isBBS(getCurUrl())) {
                                    //这里获取相应的数据
                                    params = ParamUtils.parseUrl(url, "href://");
                                    // The new hint is applied by the keyboard listener once the
                                    // keyboard appears.
                                    hintStr = String.format(str_bbs_reply_uid, params.get("replyname"));

                                    mCommentEdit.setFocusable(true);
                                    mCommentEdit.setFocusableInTouchMode(true);
                                    mCommentEdit.requestFocus();
                                    CommonUtils.openKeybord(mCommentEdit);
                                }
                            }
                            return true;
                        } else if (url.startsWith("userwithuid://")) {
                            OtherCenterActivity.goOtherCenter(url.replace("userwithuid://uid=", ""), getContext());
                            return true;
                        } else if (url.startsWith("sharewithtext://")) {
                            // This local map shadows the params field, so page-triggered shares do
                            // not replace the reply parameters.
                            Map<String, String> params = ParamUtils.parseUrl(url, "sharewithtext://");
                            onShareCallback(new UMShare.UMShareCallback() {
                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    // After sharing, the scid from the current page URL is sent to
                                    // the presenter's prizeAdd.
                                    Map<String, String> paramsInner = ParamUtils.parseUrl(getCurUrl(), null);
                                    presenter.prizeAdd(paramsInner.get("scid"));
                                }
                            });
                            String shareUrl = ParamUtils.getShareUrlAddUid(params.get("urlStr"));
                            ShareBean shareBean = new ShareBean(params.get("title"), params.get("subTitle"), shareUrl, params.get("shareImage"), shareUrl);
                            openShare(shareBean, null, null);
                            return true;
                        }
                        // Any other scheme is overridden only if ProtocolUtils reports it handled
                        // the URL.
                        shouldOverride = ProtocolUtils.goNext(view.getContext(), url);
                    }
                }
                return shouldOverride;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page starts with the banner hidden until the page asks for it again
                // through the bridge.
                if (bannerImage != null) {
                    bannerImage.setVisibility(View.GONE);
                }
            }
        });

        // Default hint before any reply link has been tapped.
        hintStr = str_bbs_reply;

        // Disabled when the Intent's refresh flag is false; jumpFloor also disables it after
        // jumping.
        mSwipeLayout.setEnabled(isCanRefresh);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefersh();
            }
        });


    }

    /**
     * 用于底部栏是否显示发送按钮和图片样式
     */
    @Override
    public void checkIsShowSendLayout() {
        // The send layout is shown whenever either the keyboard or a panel is up. Whether the box
        // has text is only logged.
        LogUtils.d("keyboard is" + keyboardIsShow + "     panel is" + panelIsShow + "         text is" + !TextUtils.isEmpty(mCommentEdit.getText().toString()));
        if (keyboardIsShow || panelIsShow) {
            showSend(true);
        } else {
            showSend(false);
        }
    }

    /**
     * Reloads and, on BBS pages, re-parses params from the current URL and restores the generic
     * hint, dropping any reply-to-user target.
     */
    private void onRefersh() {
        webView.reload();
        if (MatcherUtils.isBBS(getCurUrl())) {
            params = ParamUtils.parseUrl(getCurUrl(), null);
            hintStr = str_bbs_reply;
        }
    }

    /**
     * Sizes the WebView to fl_webView's measured height and configures settings. It runs before
     * the first load in initViews.
     */
    private void initWebViewSettings() {
        CommonUtils.getViewWidthHeight(fl_webView, new CommonUtils.ViewWidthHeightListener() {
            @Override
            public void getWH(int w, int h) {
                webView.getLayoutParams().height = h;
            }
        });
        webView.setVerticalScrollBarEnabled(false);

        // The app tag and device suffix are appended to the default agent, e.g. default + "; " +
        // str_UserAgent + suffix, so the default string is kept intact.
        String defaultUserAgent = webView.getSettings().getUserAgentString();

        WebSettings webSetting = webView.getSettings();

        //添加设备信息
        webSetting.setUserAgentString(defaultUserAgent + "; " + str_UserAgent + PhoneInformationUtils.getUserAgentSuffix(this));

        //启用支持javascript
        webSetting.setJavaScriptEnabled(true);
        //开启后，就能够处理Javascript里所触发window.open的事件。
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置webview支持File域协议
        webSetting.setAllowFileAccess(true);
        // Narrow-column layout together with wide viewport and overview mode fits pages to the
        // screen width.
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持viewport
        webSetting.setUseWideViewPort(true);
        //支持通过JS打开新窗口
        webSetting.setSupportMultipleWindows(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        //数据库缓存
        webSetting.setDatabaseEnabled(true);
        //DOM Storage
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // The application cache size limit is set to Long.MAX_VALUE.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //不使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is switched off on API 19 and above, where the call
            // exists.
            WebView.setWebContentsDebuggingEnabled(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, compatibility mode lets some insecure resources load on secure
            // pages.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Called right after webView.goBack(). It pops the top URL, e.g. [A,B,C] becomes [A,B] with
     * the close button visible, and [A,B] becomes [A] with it hidden. It then re-evaluates the
     * reply bar and params for the new top.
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
        if (isBBS) {//BBS页面显示底部栏
            //这里获取相应的数据
            params = ParamUtils.parseUrl(getCurUrl(), null);
            hintStr = str_bbs_reply;
        }
    }

    /**
     * Top of the history stack, or firstUrl when the stack is empty.
     */
    final String getCurUrl() {
        return historyList.size() > 0 ? historyList.get(historyList.size() - 1) : firstUrl;
    }

    /**
     * Handles titles, progress, JS alerts and file choosers for the WebView.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Titles are only applied when a start URL was given; an empty page title falls back
            // to app_name.
            if (!TextUtils.isEmpty(firstUrl)) {
                strTitle = TextUtils.isEmpty(title) ? app_name : title;
                topbar.setTitle(strTitle);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar stays visible below 100 percent and fades out over 400 ms at 100.
            if (pb_loading != null) {
                pb_loading.setProgress(newProgress);
                if (newProgress != 100) {
                    pb_loading.setVisibility(View.VISIBLE);
                } else {
                    AnimUtils.setHideAnimation(pb_loading, 400);
                }
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows the page alert as a native dialog and confirms the JsResult on OK. Returning
            // true tells the WebView that the app handles the alert.
            showDialog(null, message, null, "确定", null, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }, false);
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any earlier pending multi-file callback is resolved with null before being replaced,
            // so the WebView is never left waiting on it.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            // Passing null clears uploadImgUri, leaving only the Uri[] callback pending.
            openFileChooser(null);
            return true;
        }


        /**
         * Both overloads ignore the accept type and capture arguments and funnel into the
         * single-argument version.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        /**
         * Stores the callback, reconfigures ImagePickerUtils, and asks the presenter to open the
         * picker. The result comes back through onActivityResult with REQUEST_CODE_SELECT.
         */
        public void openFileChooser(ValueCallback<Uri> uploadImg) {
            uploadImgUri = uploadImg;
            ImagePickerUtils.initAgain(true, true, 1);
            presenter.openChoice();
        }
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        // Translucent window pixel format.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Wires the reply bar buttons, comment box, WebView touch, share callback and JS bridge
     * handlers.
     */
    @Override
    protected void initListeners() {

        // Lets the WebView ask for the history-tracked current URL rather than its own.
        webView.setCurRealUrlListener(new BaseWebView.CurRealUrlListener() {

            @Override
            public String getCurUrl() {

                return WebViewActivity.this.getCurUrl();
            }
        });

        // Sending needs a login, non-blank trimmed text and parsed params; each failed check shows
        // a toast instead.
        mCendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengStatUtils.onEvent("webview_reply");
                if (!AccountUtils.isNeedLogin(WebViewActivity.this, true)) {
                    //先判断当前内容是否为空
                    String content = mCommentEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showShort(str_reply_cannot_be_empty);
                    } else if (params != null) {
                        presenter.clickSend(params, content);
                    } else {
                        ToastUtil.showShort("无法回复,请刷新重试");
                    }
                }
            }
        });

        // Refreshes the badge from mCount, hiding it when no image is selected.
        mRvSelecteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCount != 0) {
                    mCommentCountBadgeView2.setBadgeCount(mCount);
                } else {
                    mCommentCountBadgeView2.setVisibility(View.GONE);
                }
            }
        });

        //webView 设置监听
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean reacted;
                // On ACTION_DOWN, panels and keyboard close and false is returned, so the WebView
                // still handles the touch itself. If the box is empty, the reply target resets to
                // the thread. Other actions are forwarded to onTouchEvent and its result is
                // returned.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(mPaneLayout);
                    reacted = false;
                    if (TextUtils.isEmpty(mCommentEdit.getText().toString())) {
                        if (MatcherUtils.isBBS(getCurUrl())) {
                            params = ParamUtils.parseUrl(getCurUrl(), null);
                            hintStr = str_bbs_reply;
                        }
                    }
                } else {
                    reacted = webView.onTouchEvent(event);
                }
                return reacted;
            }
        });


        //点赞
        mImageLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // params may be null here; the presenter receives it as is.
                UMengStatUtils.onEvent("webview_praise");
                presenter.bbsLike(params);
            }
        });


        //分享
        mImageRepeate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current page is shared with an empty subtitle and the uid-extended URL; no
                // extra buttons are passed.
                openShare(new ShareBean(strTitle, "", ParamUtils.getShareUrlAddUid(getCurUrl()), shareImgUrl, ParamUtils.getShareUrlAddUid(getCurUrl())), null,
                        null);
                UMengStatUtils.onEvent("webview_share");
            }
        });


        //删除单个字符时交给presenter处理
        mCommentEdit.addTextChangedListener(new TextWatcher() {

            // Snapshot of the text before each edit, used to detect a one-character deletion.
            String beforeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //保存改变之前的值
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a net loss of exactly one character counts as a backspace. The position
                // passed is the cursor before deletion, e.g. deleting from "abc" leaves the
                // selection at 2 and passes 3.
                if ((beforeText.length() - s.length()) == 1) {
                    presenter.backspace(s.toString(), beforeText, mCommentEdit.getSelectionEnd() + 1);
                }
            }
        });

        //键盘发送键
        mCommentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // The send key follows the same checks as the send button. Returning false on a failed
            // check leaves the action unhandled. Any other action id, and a successful send,
            // return true.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    UMengStatUtils.onEvent("webview_reply");
                    if (AccountUtils.isNeedLogin(WebViewActivity.this, true)) {
                        return false;
                    }
                    //先判断当前内容是否为空
                    String content = mCommentEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showShort(str_reply_cannot_be_empty);
                        return false;
                    } else if (params != null) {
                        presenter.clickSend(params, content);
                    } else {
                        ToastUtil.showShort("暂时无法回复,请刷新重试");
                        return false;
                    }
                }
                return true;
            }
        });


        // After a share completes, the page's appshare() is run.
        onShareCallback(new UMShare.UMShareCallback() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (webView != null) {
                    webView.loadUrl("javascript:appshare()");
                }
            }
        });


        if (webView != null) {
            webView.registerHandler("addActivityHeader", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    // The data must parse to a string array. Its first entry is the banner URL,
                    // and the banner height is half the window width, e.g. 1080 px gives 540.
                    // "success" is returned only when the data parsed.
                    if (!TextUtils.isEmpty(data) && FormattingDataUtils.stringToStringArray(data) != null) {
                        String[] imageList = FormattingDataUtils.stringToStringArray(data);

                        if (!TextUtils.isEmpty(imageList[0]) && bannerImage != null) {
                            FrescoUtils.display(bannerImage, imageList[0]);
                            int width = CommonUtils.getWindowWidth(WebViewActivity.this);
                            // This local params shadows the field, so the reply parameters are
                            // untouched.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 2);
                            bannerImage.setLayoutParams(params);
                            bannerImage.setVisibility(View.VISIBLE);
                        }
                        function.onCallBack("success");
                    }
                }
            });

            // Hides the banner; no reply is sent back to the page.
            webView.registerHandler("removeActivityHeader", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    if (bannerImage != null) {
                        bannerImage.setVisibility(View.GONE);
                    }
                }
            });

            // Receives the page's like state. Only isLike true is acted on, switching to the liked
            // icon. false leaves the icon as is, and JSON errors are ignored.
            webView.registerHandler("WebViewEditJsBridge", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    //点击传过来的显示是否已赞
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject != null) {
                            if (!jsonObject.isNull("isLike")) {
                                boolean isLike = jsonObject.getBoolean("isLike");
                                if (isLike) {
                                    if (mImageLike != null) {
                                        mImageLike.setEnabled(true);
                                        mImageLike.setImageResource(R.mipmap.comment_liked_icon);
                                    }
                                }
                            }

                            if (!jsonObject.isNull("isFav")) {
                                jsonObject.getBoolean("isFav");
                            }
                            if (!jsonObject.isNull("tid")) {
                                jsonObject.getString("tid");
                            }
                            if (!jsonObject.isNull("fid")) {
                                jsonObject.getString("fid");
                            }
                        }
                    } catch (Exception e) {

                    }

                }
            });
        }

    }

    @Override
    protected void initData() {
        // Creates the presenter that all view callbacks delegate to.
        presenter = new WebViewPresenter();
    }


    /**
     * The hardware back key walks the history like the topbar back button, and falls to the
     * default (closing) at the root.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断是否到达根页面了(不是第一页则返回上一页，如果为第一页则关闭)
            if (historyList.size() > 1 && webView != null && webView.canGoBack()) {
                webView.goBack();
                webViewGoBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and destroyed before the activity's own teardown.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 获取图片列表
     *
     * @return
     */
    @Override
    public List<PanelImagesBean> getSelectList() {
        // Returns the adapter's image list, or null before showImageList has run.
        List<PanelImagesBean> imageBeans = adapter != null ? adapter.getImageList() : null;
        return imageBeans;
    }

    /**
     * Builds the non-cancelable progress dialog once and reuses it. Hiding only dismisses it when
     * it is showing.
     */
    @Override
    public void showDialog(boolean isShow) {
        if (isShow) {
            if (alertDialog == null) {
                alertDialog = new AlertDialog.Builder(getContext()).create();
                alertDialog.setView(new ProgressBar(getContext()), 0, 30, 0, 30);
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

    @Override
    public void sendSuccess() {
        // After a successful send, the box is cleared and the keyboard closed.
        mCommentEdit.setText("");
        CommonUtils.closeKeybord(mCommentEdit);
    }


    //跳页，在网页中进行跳转
    @Override
    public void jumpFloor(final int floorNum) {

        // floorNum is the total page count. The input is numeric-only and must parse and not
        // exceed it, e.g. with 10 pages, 12 is rejected and 3 loads page 3 for the thread's tid.
        final EditText et_floor = new EditText(this);
        et_floor.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_floor.setHint(R.string.str_jump_hint);
        AlertDialog dialog = new AlertDialog.Builder(getMvpView().getContext())
                .setTitle(R.string.str_share_jump)
                .setMessage(String.format(str_jump_msg, floorNum))
                .setView(et_floor, 32, 32, 32, 32)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Stays null when the input is empty or not a valid int, and that triggers
                        // the first toast.
                        Integer jumpFloorNum = null;
                        try {
                            jumpFloorNum = Integer.parseInt(et_floor.getText().toString().trim());
                        } catch (Exception e) {

                        }
                        if (jumpFloorNum == null) {
                            ToastUtil.showShort("请输入正确的页数");
                        } else if (jumpFloorNum > floorNum) {
                            ToastUtil.showShort("输入页数不能大于总页数");
                        } else {
                            String tid = params.get("tid");
                            webView.loadUrl(ChengDuYanApi.getPageSkipUrl(tid, jumpFloorNum));

                            // Pull-to-refresh is switched off after a jump.
                            mSwipeLayout.setEnabled(false);
                        }
                    }
                }).create();
        dialog.show();

    }

    /**
     * 主题内页刷新
     */
    @Override
    public void reload() {
        // Reloads the page when the presenter asks, e.g. after thread content changes.
        webView.reload();
    }

    /**
     * 加载图片列表
     *
     * @param panelImagesBeen
     */
    @Override
    public void showImageList(List<PanelImagesBean> panelImagesBeen) {

        // Reverses the caller's list in place before showing it. The adapter's count listener
        // drives the "n/6" label and the badge, e.g. 2 selected shows "2/6".
        Collections.reverse(panelImagesBeen);
        adapter = new PanelImageListAdapter(getContext(), panelImagesBeen);
        adapter.setImagesSelectCountChangeListener(new ImagesSelectCountChangeListener() {
            @Override
            public void onCountChange(int count) {
                mCount = count;
                mCountText.setText(count + "/6");
                if (mCount != 0) {
                    mCommentCountBadgeView2.setBadgeCount(mCount);
                } else {
                    mCommentCountBadgeView2.setVisibility(View.GONE);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mPanelList.setLayoutManager(linearLayoutManager);
        mPanelList.setAdapter(adapter);
    }

    @Override
    public void loadjsForLike() {
        // Marks the like natively, then runs jQuery on the page to swap the first ".Additional a"
        // image and bump its count; an empty count becomes 1 and "5" becomes 6.
        mImageLike.setEnabled(true);
        mImageLike.setImageResource(R.mipmap.comment_liked_icon);
        webView.loadUrl("javascript:$('.Additional a').eq(0).find('img').attr('src','images/likeOn.jpg');var text = $('.Additional a').eq(0).find('span i').text();" +
                "if($('.Additional a').eq(0).find('span i').text() == ''){" +
                "                        $('.Additional a').eq(0).find('span i').text(1);" +
                "                    }else{" +
                "                        $('.Additional a').eq(0).find('span i').text(parseInt(text)+1);" +
                "                    }");
    }

    @Override
    public void loadjsForComment() {
        // Asks the page script to jump to its last page.
        webView.loadUrl("javascript:Details.maxpage()");
    }

    /**
     * 显示发送按钮和图片
     *
     * @param isShow
     */
    private void showSend(boolean isShow) {

        // true swaps like, share and write for the send button and layout, false restores them.
        // The box is then resized to match.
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
     * Both branches rebuild the same 6 dp container margins, weight and styling; only the comment
     * box differs.
     */
    private void setEditAttribute(boolean bool) {

        // Expanded state: the box grows to 5 to 6 lines and wraps without ellipsis.
        if (bool) {
            LinearLayout.LayoutParams paramsRoundLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsRoundLinearLayout.setMargins(CommonUtils.dip2px(this, 6), CommonUtils.dip2px(this, 6), CommonUtils.dip2px(this, 6), CommonUtils.dip2px(this, 6));
            paramsRoundLinearLayout.weight = 1;
            mRoundLinearLayout.setLayoutParams(paramsRoundLinearLayout);
            if (mRoundLinearLayout.getDelegate() != null) {
                RoundViewDelegate delegate = mRoundLinearLayout.getDelegate();
                delegate.setBackgroundColor(Color.WHITE);
                delegate.setCornerRadius(CommonUtils.dip2px(this, 2));
                delegate.setStrokeColor(Color.parseColor("#dbdbdb"));
                delegate.setStrokeWidth(1);
            }

            LinearLayout.LayoutParams paramsCommentEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsCommentEdit.setMargins(CommonUtils.dip2px(this, 8), CommonUtils.dip2px(this, 8), CommonUtils.dip2px(this, 8), CommonUtils.dip2px(this, 8));
            paramsCommentEdit.gravity = Gravity.TOP;
            mCommentEdit.setLayoutParams(paramsCommentEdit);
            mCommentEdit.setBackground(null);
            mCommentEdit.setMinLines(5);
            mCommentEdit.setMaxLines(6);
            mCommentEdit.setSingleLine(false);
            mCommentEdit.setEllipsize(null);


        } else {
            LinearLayout.LayoutParams paramsRoundLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsRoundLinearLayout.setMargins(CommonUtils.dip2px(this, 6), CommonUtils.dip2px(this, 6), CommonUtils.dip2px(this, 6), CommonUtils.dip2px(this, 6));
            paramsRoundLinearLayout.weight = 1;
            mRoundLinearLayout.setLayoutParams(paramsRoundLinearLayout);
            if (mRoundLinearLayout.getDelegate() != null) {
                RoundViewDelegate delegate = mRoundLinearLayout.getDelegate();
                delegate.setBackgroundColor(Color.WHITE);
                delegate.setCornerRadius(CommonUtils.dip2px(this, 2));
                delegate.setStrokeColor(Color.parseColor("#dbdbdb"));
                delegate.setStrokeWidth(1);
            }

            LinearLayout.LayoutParams paramsCommentEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsCommentEdit.setMargins(CommonUtils.dip2px(this, 8), CommonUtils.dip2px(this, 8), CommonUtils.dip2px(this, 8), CommonUtils.dip2px(this, 8));
            paramsCommentEdit.gravity = Gravity.TOP;
            mCommentEdit.setLayoutParams(paramsCommentEdit);
            mCommentEdit.setBackground(null);
            // Collapsed state: a single line truncated with an ellipsis at the end.
            mCommentEdit.setMinLines(1);
            mCommentEdit.setMaxLines(1);
            mCommentEdit.setGravity(Gravity.TOP);
            mCommentEdit.setSingleLine(true);
            mCommentEdit.setEllipsize(TextUtils.TruncateAt.END);

        }
    }

    /**
     * On key-up of back, while the panel layout is visible, the panel and keyboard are closed and
     * the event is consumed; every other event goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && mPaneLayout.getVisibility() == View.VISIBLE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(mPaneLayout);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


}
