package com.welrivel.chengdueye.utils;

import android.webkit.CookieManager;

public class CookieUtils {

    public static String read(String url) {
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        return cm.getCookie(url);
    }

    public static void write(String url, String val) {
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        cm.setCookie(url, val);
    }
}
