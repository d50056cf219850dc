package com.welrivel.chengdueye.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.welrivel.chengdueye.app.MyApplication;

import java.util.UUID;

/**
 * Facts about this device that the servers receive.
 */
public class PhoneInformationUtils {
    /** One id per app process, naming this client on the payment WebSocket. */
    private static final String CLIENT_ID = UUID.randomUUID().toString();

    public static String getClientID() {
        return CLIENT_ID;
    }

    /** The device model, e.g. "Pixel 3". */
    public static String getPhoneName() {
        return Build.MODEL;
    }

    public static String getSystemName() {
        return "android";
    }

    /**
     * The device code: MD5 hex of the Android ID, stable for this device and app signer.
     */
    public static String getphoneCodeWithMD5() {
        String androidId = Settings.Secure.getString(MyApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return APIUtils.md5(String.valueOf(androidId));
    }

    /** Appended to the WebView user agent after the app's name: "/" and the app version. */
    public static String getUserAgentSuffix(Activity activity) {
        PackageInfo info = CommonUtils.getVersionInfo(activity);
        return "/" + (info == null ? "" : info.versionName);
    }
}
