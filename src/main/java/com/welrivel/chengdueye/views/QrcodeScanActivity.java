/*
 * Scans QR codes and routes each result to a web page caller, to a wait-to-pay step, or to an
 * in-app jump. initData creates the presenter, and the camera view is built only when the
 * presenter calls openCamera. openCamera then reruns initListeners so the read listener attaches
 * to the new view. Two intent flags say whether a page started the scan and whether the scanner
 * may navigate on its own. A page caller gets results over RxBus, plus a closing event when the
 * activity is destroyed. Preview and keep-screen-on are switched on in onResume and off in
 * onPause.
 */
package com.welrivel.chengdueye.views;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.event.EventScanJsResult;
import com.welrivel.chengdueye.presenter.QrcodeScanPresenter;
import com.welrivel.chengdueye.presenter.iview.QrcodeScanView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.MatcherUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.widget.Topbar;
import com.welrivel.chengdueye.widget.WebView.bean.JsNativeAPIResult;
import com.welrivel.qrcodeview.CodeScanView;

/**
 * desc  : 扫一扫
 */
public class QrcodeScanActivity extends BaseAppCompatActivity implements QrcodeScanView {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.fl_scan)
    FrameLayout fl_scan;
    @BindView(R.id.ll_waitPay)
    LinearLayout ll_waitPay;

    private CodeScanView scanView;
    private QrcodeScanPresenter presenter;

    /**
     * The defaults apply when the intent lacks the extras: not started from a page, and jumping
     * allowed.
     */
    private boolean isComeJs = false;
    private boolean isAllowJump = true;
    public static String IS_COME_JS_KEY = "IS_COME_JS_KEY";
    public static String IS_ALLOW_JUMP_KEY = "IS_ALLOW_JUMP_KEY";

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
        return R.layout.activity_qrcode_scan;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        topbar.getLeftMenu().setOnClickListener(view -> {
             // Clicks that ClickUtils reports as fast repeats do not close the screen.
             if (!ClickUtils.isFastClick()){
                 finish();
             }
        });
        if (getIntent() != null){
            isComeJs = getIntent().getBooleanExtra(IS_COME_JS_KEY,false);
            isAllowJump = getIntent().getBooleanExtra(IS_ALLOW_JUMP_KEY,true);
        }
        // scanView is null on the first call, before openCamera has run. The read listener is
        // attached on the later call that openCamera makes.
        if (scanView != null){
            scanView.setOnQRCodeReadListener((content,points) ->{
                // When a page forbids jumping, it gets the raw text with schemeRedirect set to
                // false, and the scanner closes without inspecting the content.
                if (isComeJs && !isAllowJump){
                    JsNativeAPIResult.ScanResult scanResult = new JsNativeAPIResult.ScanResult();
                    scanResult.schemeRedirect = false;
                    scanResult.result = content;
                    RxBus.getDefault().post(new EventScanJsResult(true,scanResult));
                    finish();
                    return;
                }

                // A payment code does not finish the activity. With no login needed, the extracted
                // code goes to presenter.waitToPay; otherwise the preview is stopped. A page
                // caller is also sent the content with schemeRedirect set to true.
                if (MatcherUtils.isScanYummy(content)){
                    if (!AccountUtils.isNeedLogin(this,true)){
                        String code = MatcherUtils.getYummyPayCode(content);
                        presenter.waitToPay(code);
                    }else {
                        scanView.stopPreview();
                    }
                    if (isComeJs){
                        JsNativeAPIResult.ScanResult scanResult = new JsNativeAPIResult.ScanResult();
                        scanResult.schemeRedirect = true;
                        scanResult.result = content;
                        RxBus.getDefault().post(new EventScanJsResult(true,scanResult));
                    }
                }else {
                    // Any other content is handed to ProtocolUtils. If it cannot be opened, only a
                    // standalone scan shows the toast, while a page caller learns the outcome
                    // through schemeRedirect. This branch always finishes.
                    boolean isJumpSuc = ProtocolUtils.goNext(this,content);
                    if (!isJumpSuc){
                        if (!isComeJs){
                            ToastUtil.showLong("无法识别的二维码");
                        }
                    }
                    if (isComeJs){
                        JsNativeAPIResult.ScanResult scanResult = new JsNativeAPIResult.ScanResult();
                        scanResult.schemeRedirect = isJumpSuc;
                        scanResult.result = content;
                        RxBus.getDefault().post(new EventScanJsResult(true,scanResult));
                    }
                    finish();
                }
            });
        }
    }

    @Override
    protected void initData() {
        presenter = new QrcodeScanPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanView != null){
            scanView.startPreview();
        }
        CommonUtils.setScreenOnOff(this,true);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scanView != null){
            scanView.stopPreview();
        }
        CommonUtils.setScreenOnOff(this,false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's socket is disconnected whenever the screen is destroyed.
        presenter.disconnectSocket();
        if (scanView != null){
            scanView.stopPreview();
        }
        CommonUtils.setScreenOnOff(this,false);
        // A page caller receives a closing event with false and no result on every destroy,
        // including after a result event was already posted by the read listener.
        if (isComeJs){
            RxBus.getDefault().post(new EventScanJsResult(false,null));
        }
    }

    @Override
    public void showWaitPage() {
        // Stops the camera and swaps the scan frame for the wait-to-pay layout.
        if (scanView != null){
            scanView.stopPreview();
        }
        fl_scan.setVisibility(View.GONE);
        ll_waitPay.setVisibility(View.VISIBLE);
    }

    @Override
    public void openCamera() {
        // Builds the scanner at full size inside fl_scan and starts it at once, because onResume
        // may already have run while scanView was still null.
        scanView = new CodeScanView(this);
        scanView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        fl_scan.addView(scanView);
        scanView.startPreview();
        // Runs initListeners again so the read listener can now be set. This also re-sets the back
        // click and re-reads the intent flags.
        initListeners();
    }


}
