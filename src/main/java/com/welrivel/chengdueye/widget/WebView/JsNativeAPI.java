package com.welrivel.chengdueye.widget.WebView;

/**
 * Renaming a constant changes its name() and any valueOf lookup on it.
 */
public enum JsNativeAPI {
    getUserInfo,            // 获取用户信息
    getNetworkType,         // 获取网络类型
    scanQRCode,             // 扫描二维码
    loginFromApp,     // 登录操作
    payWithApp,       // 支付操作
    share           // 分享资源
}
