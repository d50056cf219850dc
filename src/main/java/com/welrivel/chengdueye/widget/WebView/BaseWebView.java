/*
 * Bridges JavaScript in the loaded page to native features. A page first calls the "register"
 * handler with a URL prefix and a signature, and the outcome is stored per prefix in isEnableMap.
 * Every other handler first runs check(), which matches the current page URL from the
 * CurRealUrlListener against those prefixes and either lets the call proceed or answers with a
 * status-1 refusal. Handlers that wait on another screen or plugin (scan, login, pay) keep their
 * subscriptions in mCompositeSubscription. The listener must be set and registerJsNativeApi called
 * before pages use the bridge, and destroy() disposes every pending subscription.
 */
package com.welrivel.chengdueye.widget.WebView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.bean.UserInfo;
import com.welrivel.chengdueye.event.EventLoginCancel;
import com.welrivel.chengdueye.event.EventLoginDataChanged;
import com.welrivel.chengdueye.event.EventScanJsResult;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.IpaynowUtils;
import com.welrivel.chengdueye.utils.Network;
import com.welrivel.chengdueye.utils.PhoneInformationUtils;
import com.welrivel.chengdueye.utils.UMShare;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.LoginActivity;
import com.welrivel.chengdueye.views.QrcodeScanActivity;
import com.welrivel.chengdueye.widget.WebView.bean.JsNativeAPIResult;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 自定义WebView
 */
public class BaseWebView extends BridgeWebView {

    /**
     * Supplies the URL of the page now shown. While it is null, isEnable() returns false, so every
     * handler refuses and register records nothing.
     */
    private CurRealUrlListener listener;

    /**
     * Kept from the constructor and used to start the scan and login screens, read the network
     * state and set up the payment plugin; it is also cast to Activity when sharing.
     */
    private Context context;
    /**
     * Created by registerJsNativeApi and holding the event and payment subscriptions of pending JS
     * calls. It is null before that call and again after destroy(), so the handlers that add to it
     * depend on registration having run first.
     */
    public CompositeSubscription mCompositeSubscription;

    // 存放js域名和相应的是否可用
    private Map<String,Boolean> isEnableMap = new HashMap<>();

    /**
     * Each constructor only forwards to the bridge view and remembers the context for later
     * handler use.
     */
    public BaseWebView(Context context) {
        super(context);
        this.context=context;
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    public  void setCurRealUrlListener(CurRealUrlListener listener){
        this.listener=listener;
    }

    // 该js域名下对应的是否可用
    private boolean isEnable(){
        // Returns the recorded verification result of the first stored prefix, in HashMap
        // iteration order, that matches the current URL. No listener or no matching prefix yields
        // false, and the loop stops at the first match even if another stored prefix would also
        // match.
        boolean isEnable = false;
        if (listener!=null){
            for (String url:isEnableMap.keySet()) {
                if (matchesUrlPrefix(listener.getCurUrl(), url)) {
                    Boolean aBoolean = isEnableMap.get(url);
                    if (aBoolean != null) {
                        isEnable=aBoolean;
                    }
                    break;
                }
            }
        }
        return isEnable;
    }

    // 前缀匹配需落在域名边界上, 前缀未包含路径时其后只能是 / ? # 或结束
    private static boolean matchesUrlPrefix(String curUrl, String prefix) {
        if (!curUrl.startsWith(prefix)) {
            return false;
        }
        if (curUrl.length() == prefix.length()) {
            return true;
        }
        int schemeEnd = prefix.indexOf("://");
        int authorityStart = schemeEnd < 0 ? 0 : schemeEnd + 3;
        if (prefix.indexOf('/', authorityStart) >= 0) {
            return true;
        }
        char next = curUrl.charAt(prefix.length());
        return next == '/' || next == '?' || next == '#';
    }

    // 检查js能否调原生
    private boolean check(final CallBackFunction function) {
        // A null callback is refused with no reply, because there is nowhere to send one. A
        // non-null callback on a page without an enabled prefix gets the status-1 "no permission"
        // message.
        boolean flag= function != null &&isEnable();
        if (!flag && function != null) {
            JsNativeAPIResult result = new JsNativeAPIResult();
            result.setStatus(1);
            result.setMessage("没有权限!");
            function.onCallBack(MyApplication.gson.toJson(result));
        }
        return flag;
    }

    // 注册所有原生接口
    public void registerJsNativeApi() {
        // Handlers registered below read this field when they run, not when they are registered,
        // so they use whichever container it holds at that moment.
        mCompositeSubscription = new CompositeSubscription();

        // js尝试调用原生
        registerHandler("register", (data, function) -> {
            // A parse failure or a null payload throws into the empty catch and leaves isEnableMap
            // unchanged. The check below still runs, so a prefix already verified for the current
            // page keeps answering.
            try {
                JsNativeAPIResult.RegisterResult registerResult = MyApplication.gson.fromJson(data, JsNativeAPIResult.RegisterResult.class);
                if (listener != null) {
                    // A prefix is marked enabled only when the current page lies under it and the
                    // RSA signature over the prefix verifies. A later register for the same prefix
                    // overwrites the earlier entry, so a failed attempt turns off a prefix that
                    // had been enabled.
                    boolean sign = matchesUrlPrefix(listener.getCurUrl(), registerResult.url) && RSAUtils.verify(registerResult.url, registerResult.sign);
                    // 存放js域名和相应的签名校验结果
                    isEnableMap.put(registerResult.url,sign);
                }
            } catch (Exception e) {
            }
            if (check(function)) {
                List<String> apiList = new ArrayList<>();
                // On success the page receives the names of the JsNativeAPI constants as its data
                // array.
                for (JsNativeAPI api : JsNativeAPI.values()) {
                    apiList.add(api.name());
                }
                JsNativeAPIResult getAvailableAPIResult = new JsNativeAPIResult();
                getAvailableAPIResult.setData(apiList.toArray());

                function.onCallBack(MyApplication.gson.toJson(getAvailableAPIResult));
            }
        });

        // 分享
        registerHandler(JsNativeAPI.share.name(), (data, function) -> {
            if (check(function)) {
                JsNativeAPIResult.ShareResult jsonData = MyApplication.gson.fromJson(data, JsNativeAPIResult.ShareResult.class);
                // An empty data string makes Gson return null, which takes this error reply.
                // Malformed JSON instead throws from fromJson and never reaches this branch.
                if (jsonData == null) {
                    JsNativeAPIResult result = new JsNativeAPIResult();
                    result.setStatus(1);
                    result.setMessage("参数传入错误");
                    function.onCallBack(MyApplication.gson.toJson(result));
                    return;
                }
                ShareBean shareBean = new ShareBean(jsonData.getTitle(), jsonData.getSubtitle(), jsonData.getUrlstr(), jsonData.getImage(), jsonData.getUrlstr());
                UMShare umShare = new UMShare();
                // Each share outcome the listener reports goes back to the page: success with
                // status 0, and error or cancel with status 1.
                umShare.setShareListener(new UMShare.ShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        JsNativeAPIResult result = new JsNativeAPIResult();
                        result.setStatus(0);
                        result.setMessage("成功");
                        function.onCallBack(MyApplication.gson.toJson(result));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        JsNativeAPIResult result = new JsNativeAPIResult();
                        result.setStatus(1);
                        result.setMessage("分享失败");
                        function.onCallBack(MyApplication.gson.toJson(result));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        JsNativeAPIResult result = new JsNativeAPIResult();
                        result.setStatus(1);
                        result.setMessage("分享取消");
                        function.onCallBack(MyApplication.gson.toJson(result));
                    }
                });

                // The cast requires this view to have been created with an Activity context. Any
                // other Context throws ClassCastException here.
                umShare.share((Activity)context, shareBean, false, null);
            }
        });

        // 获取用户信息
        registerHandler(JsNativeAPI.getUserInfo.name(), (data, function) -> {
            if (check(function)) {
                JsNativeAPIResult result = new JsNativeAPIResult();

                UserInfo userInfo = AccountUtils.getUserInfo();
                String name = "";        // 姓名
                String phonenumber = ""; // 手机号
                int uid = 0;         // uid
                String token = "";       // token
                if (userInfo != null) {
                    // Fields are filled in order, so one failure stops the rest. For example, if
                    // uid is "abc", name and phone are already set, parseInt throws, uid stays 0
                    // and token stays "".
                    try {
                        name = userInfo.data.nickname;
                        phonenumber = userInfo.data.tel;
                        uid = Integer.parseInt(userInfo.data.uid);
                        token = AccountUtils.getToken();
                    } catch (Exception e) {
                    }
                }
                // The device code is sent even when no user is stored; in that case the other
                // fields keep their empty defaults.
                JsNativeAPIResult.JSUserInfo jsUserInfo = new JsNativeAPIResult.JSUserInfo(uid, name, phonenumber, PhoneInformationUtils.getphoneCodeWithMD5(), token);
                result.setData(jsUserInfo);

                function.onCallBack(MyApplication.gson.toJson(result));
            }
        });

        // 获取网络状态
        registerHandler(JsNativeAPI.getNetworkType.name(), (data, function) -> {
            if (check(function)) {
                JsNativeAPIResult result = new JsNativeAPIResult();

                String type = Network.getNetworkType(context).name();
                // Known types are reduced to the lower-case strings the page expects. For any
                // other type the status is set to 1, but the enum name itself is still sent as
                // data.
                if (Network.NetWorkType.Wifi.name().equals(type)) {
                    type = "wifi";
                } else if (Network.NetWorkType.Net2G.name().equals(type)) {
                    type = "2g";
                } else if (Network.NetWorkType.Net3G.name().equals(type)) {
                    type = "3g";
                } else if (Network.NetWorkType.Net4G.name().equals(type)) {
                    type = "4g";
                } else {
                    result.setStatus(1);
                    result.setMessage("未知网络状态");
                }
                result.setData(type);

                function.onCallBack(MyApplication.gson.toJson(result));
            }
        });

        // 扫描二维码
        registerHandler(JsNativeAPI.scanQRCode.name(), (data, function) -> {
            if (check(function)) {
                JsNativeAPIResult.ScanResponse jsonData = MyApplication.gson.fromJson(data, JsNativeAPIResult.ScanResponse.class);
                Intent intent=new Intent(context, QrcodeScanActivity.class);
                intent.putExtra(QrcodeScanActivity.IS_COME_JS_KEY,true);
                // allowSchemeRedirect is passed only when the page sent parseable options;
                // otherwise the extra is left unset.
                if (jsonData != null) {
                    intent.putExtra(QrcodeScanActivity.IS_ALLOW_JUMP_KEY,jsonData.allowSchemeRedirect);
                }
                context.startActivity(intent);

                // This subscription ends after the first EventScanJsResult, or at destroy().
                mCompositeSubscription.add (RxBus.getDefault().toObserverable(EventScanJsResult.class).take(1).subscribe(eventScanJsResult -> {
                    JsNativeAPIResult result = new JsNativeAPIResult();

                    // A scan event whose isOnCallBack is false counts as a cancelled scan. It is
                    // answered with status 1, an empty result and schemeRedirect false.
                    if (!eventScanJsResult.isOnCallBack()) {
                        result.setStatus(1);
                        result.setMessage("取消了扫描");
                        JsNativeAPIResult.ScanResult scanResult = new JsNativeAPIResult.ScanResult();
                        scanResult.schemeRedirect = false;
                        scanResult.result = "";
                        result.setData(scanResult);
                        function.onCallBack(MyApplication.gson.toJson(result));
                    }else{
                        // 扫码调用原生项目会回调此处
                        result.setData(eventScanJsResult.getResult());
                        function.onCallBack(MyApplication.gson.toJson(result));
                    }
                }));
            }
        });


        // 调用app登录
        registerHandler(JsNativeAPI.loginFromApp.name(), (data, function) -> {
            if (check(function)) {
                //  开启界面登陆
                Intent intent=new Intent(context, LoginActivity.class);
                context.startActivity(intent);

                // A one-element array lets both lambdas below share a flag that they can change
                // and read, which a plain local could not do. It marks that the login result has
                // already been sent.
                final boolean[] isOnCallBack = {false};

                // 登陆界面操作之后,会回调此处
                mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventLoginDataChanged.class).take(1).subscribe(eventLoginDataChanged -> {
                    JsNativeAPIResult result = new JsNativeAPIResult();
                    // A login event that reports not logged in still returns the current user info
                    // with status 1, so the page sees empty fields if no account is stored.
                    if (!eventLoginDataChanged.getLogIn()) {
                        result.setStatus(1);
                    }

                    UserInfo userInfo = AccountUtils.getUserInfo();
                    String name = "";        // 姓名
                    String phonenumber = ""; // 手机号
                    int uid = 0;         // uid
                    String token = "";       // token
                    if (userInfo != null) {
                        try {
                            name = userInfo.data.nickname;
                            phonenumber = userInfo.data.tel;
                            uid = Integer.parseInt(userInfo.data.uid);
                            token = AccountUtils.getToken();
                        } catch (Exception e) {
                        }
                    }
                    JsNativeAPIResult.JSUserInfo jsUserInfo = new JsNativeAPIResult.JSUserInfo(uid, name, phonenumber, PhoneInformationUtils.getphoneCodeWithMD5(), token);
                    result.setData(jsUserInfo);

                    function.onCallBack(MyApplication.gson.toJson(result));
                    isOnCallBack[0] =true;
                }));

                // The cancel event answers only if the login-changed handler has not. If the login
                // result arrives first, the later cancel sends nothing.
                mCompositeSubscription.add(RxBus.getDefault().toObserverable(EventLoginCancel.class).take(1).subscribe(eventLoginCancel -> {
                    if (!isOnCallBack[0]) {
                        JsNativeAPIResult result = new JsNativeAPIResult();
                        result.setStatus(1);
                        result.setMessage("取消登录");
                        int uid =0;
                        String name = "";        // 姓名
                        String phonenumber = ""; // 手机号
                        String token = "";       // token
                        JsNativeAPIResult.JSUserInfo jsUserInfo = new JsNativeAPIResult.JSUserInfo(uid, name, phonenumber, PhoneInformationUtils.getphoneCodeWithMD5(), token);
                        result.setData(jsUserInfo);
                        function.onCallBack(MyApplication.gson.toJson(result));
                    }
                }));
            }
        });

        // 支付
        registerHandler(JsNativeAPI.payWithApp.name(), (data, function) -> {
            if (check(function)) {
                JsNativeAPIResult result = new JsNativeAPIResult();

                JsNativeAPIResult.PayWithAppResponse jsonData = MyApplication.gson.fromJson(data, JsNativeAPIResult.PayWithAppResponse.class);
                if (jsonData == null) {
                    result.setStatus(1);
                    result.setMessage("参数传入错误");

                    function.onCallBack(MyApplication.gson.toJson(result));
                } else if (TextUtils.isEmpty(jsonData.getData())) {
                    result.setStatus(1);
                    result.setMessage("支付参数不能为空");
                    function.onCallBack(MyApplication.gson.toJson(result));
                } else {
                    // String.valueOf turns a missing pay_type into "null", which falls through to
                    // the default branch and is echoed back in the unknown-request message.
                    switch (String.valueOf(jsonData.getPay_type())) {
                        case "ipaynow":
                            IpaynowUtils.init(context);
                            IpaynowPlugin.getInstance().setCallResultReceiver(responseParams -> {
                                String respCode = responseParams.respCode;
                                String errorCode = responseParams.errorCode;
                                String errorMsg = responseParams.respMsg;

                                StringBuilder temp = new StringBuilder();
                                // respCode maps as follows: "00" is success, "02" cancelled, "01"
                                // failed with error code and reason, "03" unknown state, and
                                // anything else a generic error. Every code other than "00" sets
                                // status 1.
                                if(respCode.equals("00")){
                                    result.setMessage("交易状态:成功");
                                }else{
                                    if(respCode.equals("02")){
                                        temp.append("交易已取消");
                                    }else if(respCode.equals("01")){
                                        temp.append("交易失败,错误码:" + errorCode + ",原因:" + errorMsg);
                                    }else if(respCode.equals("03")){
                                        temp.append("交易状态未知,原因:" + errorMsg);
                                    }else{
                                        temp.append("交易出错,原因:"+ errorMsg);
                                    }

                                    result.setStatus(1);
                                    result.setMessage(temp.toString());
                                }
                                // The whole plugin response is returned as data so the page can
                                // read its fields itself.
                                result.setData(responseParams);

                                // 切回主线程回调js
                                Observable<ResponseParams> observable = Observable.create(subscriber -> {
                                    subscriber.onNext(responseParams);
                                    subscriber.onCompleted();
                                });
                                // The result captured from the outer handler is fully filled
                                // before this subscription fires, so the callback only serialises
                                // it to the page.
                                mCompositeSubscription.add(observable.compose(RxUtils.applyIOToMainThreadSchedulers()).subscribe(new Action1<ResponseParams>() {
                                    @Override
                                    public void call(ResponseParams responseParams) {
                                        function.onCallBack(MyApplication.gson.toJson(result));
                                    }
                                }));
                            }).pay(jsonData.getData());

                            break;
                        case "alipay":
                            // For alipay and weixin the page receives only an explanatory string
                            // as data, and no payment is started.
                            result.setData("暂不支付支付宝支付");
                            function.onCallBack(MyApplication.gson.toJson(result));
                            break;
                        case "weixin":
                            result.setData("暂不支付微信支付");
                            function.onCallBack(MyApplication.gson.toJson(result));
                            break;
                        default:
                            result.setData("未知请求:" + jsonData.getPay_type());
                            function.onCallBack(MyApplication.gson.toJson(result));
                            break;
                    }
                }
            }
        });
    }

    /**
     * Implemented by the host to report the page URL. It is read on every permission check and
     * during register, so prefix matching follows whatever it returns at that moment.
     */
    public interface CurRealUrlListener{
        public String getCurUrl();
    }

    @Override
    public void destroy() {
        // Unsubscribing drops every pending scan, login and payment subscription, so their
        // callbacks no longer reply to the page. The null check covers a view destroyed before
        // registerJsNativeApi ran, or destroyed twice.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = null;
        super.destroy();
    }
}
