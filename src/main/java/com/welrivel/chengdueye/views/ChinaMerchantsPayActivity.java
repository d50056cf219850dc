/*
 * Hosts a payment web page in a WebView and watches the URLs it navigates to, collecting ids and
 * ending the flow. The gid, cid, order id, goods_number and phone number arrive as Intent extras
 * and decide which pay page LoadUrl opens. As the page moves on, shouldOverrideUrlLoading captures
 * bid and oid from marker URLs and asks the page to submit its form. On a return URL it either
 * posts an EventZhaoHangPay carrying bid, or waits one second in paySuc, opens the order detail
 * for oid and closes. Unmatched URLs go to CMBKeyboardFunc.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cmb.pb.util.CMBKeyboardFunc;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.event.EventZhaoHangPay;
import com.welrivel.chengdueye.presenter.OrderDetailPresenter;
import com.welrivel.chengdueye.presenter.TestPresenter;
import com.welrivel.chengdueye.presenter.iview.TestView;
import com.welrivel.chengdueye.utils.CookiesSynUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;

import java.util.Timer;
import java.util.TimerTask;

public class ChinaMerchantsPayActivity extends BaseAppCompatActivity implements TestView {

    @BindView(R.id.statusBar)
    RelativeLayout mStatusBar;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * oid and bid are filled from navigated URLs, not from the Intent; myOid is the order id taken
     * from the Intent.
     */
    private String oid;
    private String bid;
    private  String gid;
    private String cid;
    private String goods_number;
    private String tel;
    private String myOid;
    private TestPresenter presenter;
    /**
     * Intent extra keys read in initViews; callers must put their values under these names.
     */
    public static String GidKey = "ChinaMerchantsPayActivity.gkey";
    public static String CidKey = "ChinaMerchantsPayActivity.bkey";
    public static String Good_Key = "ChinaMerchantsPayActivity.nkey";
    public static String TelKey = "ChinaMerchantsPayActivity.Tkey";
    public static String OidKey = "ChinaMerchantsPayActivity.Okey";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected  void initViews(Bundle savedInstanceState){
        super.initViews(savedInstanceState);
        gid =  getIntent().getStringExtra(GidKey);
        cid = getIntent().getStringExtra(CidKey);
        goods_number = getIntent().getStringExtra(Good_Key);
        tel = getIntent().getStringExtra(TelKey);
        myOid = getIntent().getStringExtra(OidKey);
        WebSettings set = mWebview.getSettings();
        // JavaScript must be on, because the client injects javascript:submitFormWithData() calls
        // into the page.
        set.setJavaScriptEnabled(true);
        set.setSaveFormData(false);
        set.setSavePassword(false);
        set.setSupportZoom(false);

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String strurl) {
                // Every branch except the last claims the URL with true, so the WebView never
                // loads the marker or return URLs itself.
                boolean ret = true;
                // The checks are substring matches tried in this order, so a URL containing
                // several markers is handled by the first one that matches.
                if(strurl.contains("payo2oReturn.php")) {
                    paySuc();
                }else if(strurl.contains("payReturn.php")){
                    // bid holds whatever the last paysucwithbid URL carried, or null if none was
                    // seen.
                    RxBus.getDefault().post(new EventZhaoHangPay(bid));
                    finish();
                }else if (strurl.contains("paysucwithbid")){
                    // Takes everything after the first '='. For a URL ending in paysucwithbid=123
                    // with no earlier '=', this gives 123. With no '=' at all, indexOf returns -1
                    // and the whole URL is kept.
                    int temp = strurl.indexOf("=");
                    String s = strurl.substring(temp + 1, strurl.length());
                    LogUtils.d("bid="+s);
                    bid = s;
                    // Stores the id, then has the page's own script submit its form to continue
                    // the flow.
                    view.loadUrl("javascript:submitFormWithData()");
                }else if(strurl.contains("paysucwithoid")){
                    int temp = strurl.indexOf("=");
                    String s = strurl.substring(temp + 1, strurl.length());
                    LogUtils.d("oid="+s);
                    oid = s;
                    LogUtils.d("oid3="+oid);
                    view.loadUrl("javascript:submitFormWithData()");
                }else if(strurl.contains("payerror")){
                    finish();
                }
                else { //将键盘处理的后续部分交给键盘组件，这么写，是系统URL处理的入口，用于识别捕获的URL标签是否是CMBKeyboard输入键盘产生的url。
                    // A new CMBKeyboardFunc is built for each unmatched URL; if it does not handle
                    // the URL, the default WebViewClient decision is returned.
                    CMBKeyboardFunc kbFunc = new CMBKeyboardFunc(ChinaMerchantsPayActivity.this);
                    if (kbFunc.HandleUrlCall(view, strurl))
                        ret = true;
                    else
                        ret = super.shouldOverrideUrlLoading(view, strurl);
                }

                return ret;
            }
        });
        // Runs after the extras and both clients are set, so the first page already has its ids
        // and its navigations are intercepted.
        LoadUrl();
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListeners() {
        mToolbar.setNavigationOnClickListener((v)->finish());
    }

    @Override
    protected void initData() {
        presenter = new TestPresenter();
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
    public void onFailure(Throwable e) {

    }

    private void LoadUrl(){
        CookiesSynUtils.synCookies();
        // An order id takes priority. Otherwise gid and cid each trigger a load when non-empty,
        // and if both are set the cid page is requested last.
        if(!TextUtils.isEmpty(myOid)){
            mWebview.loadUrl("http://pay.example/v8/webApp/pay.html?type=2&oid="+myOid+"&pay_type=3");
        }else {
            if (!TextUtils.isEmpty(gid)) {
                mWebview.loadUrl("http://pay.example/v8/webApp/pay.html?type=2&gid=" +gid+ "&pay_type=3&tel="+tel+ "&goods_number="+goods_number);
            }

            if (!TextUtils.isEmpty(cid)) {
                mWebview.loadUrl("http://pay.example/v8/webApp/pay.html?type=2&cid=" + cid + "&pay_type=3&tel="+tel+"&goods_number="+goods_number);
            }
        }

    }

    private void paySuc(){
        // The task runs on the Timer's own thread after 1000 ms. Cancelling inside the task ends
        // that thread once the task returns.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // The order detail screen opens only if a paysucwithoid URL supplied an oid; the
                // activity finishes either way.
                if(!TextUtils.isEmpty(oid)) {
                    LogUtils.d("oid2="+oid);
                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    intent.putExtra(OrderDetailPresenter.KEY, oid);
                    startActivity(intent);
                }
                finish();

            }
        }, 1000);
    }
}
