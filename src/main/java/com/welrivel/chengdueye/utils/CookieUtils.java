package com.welrivel.chengdueye.utils;

import android.os.Build;
import android.webkit.CookieManager;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.chengduyan.UserPassportService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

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

    /**
     * Copies the cookies the HTTP client holds into the WebView cookie store, so pages opened in
     * the app see the same session: every persisted cookie, plus the session cookies of the
     * app's own web and passport hosts.
     */
    public static void synCookies() {
        List<Cookie> cookies = new ArrayList<>(new SharedPrefsCookiePersistor(MyApplication.getContext()).loadAll());
        PersistentCookieJar jar = MyApplication.getLikeInstance().cookieJar;
        if (jar != null) {
            for (String base : new String[]{ChengDuYanApi.Base_Url, UserPassportService.BASE_URL}) {
                cookies.addAll(jar.loadForRequest(HttpUrl.parse(base)));
            }
        }
        for (Cookie cookie : cookies) {
            write((cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path(), cookie.toString());
        }
        flush();
    }

    /**
     * Forgets every cookie, of the WebViews and of the HTTP client (on logout).
     */
    public static void clearCookies() {
        PersistentCookieJar jar = MyApplication.getLikeInstance().cookieJar;
        if (jar != null) {
            jar.clear();
        } else {
            new SharedPrefsCookiePersistor(MyApplication.getContext()).clear();
        }
        CookieManager cm = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cm.removeAllCookies(null);
        } else {
            cm.removeAllCookie();
        }
        flush();
    }

    private static void flush() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        }
    }
}
