package com.welrivel.chengdueye.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tells whether a screen is opened for the first time since this version was installed.
 */
public class IsFirstOpen {
    private final SharedPreferences prefs;
    private final String key;

    private IsFirstOpen(Context context, String versionName, String key) {
        this.prefs = context.getSharedPreferences("IsFirstOpen", Context.MODE_PRIVATE);
        this.key = key + "_" + versionName;
    }

    public static IsFirstOpen init(Context context, String versionName, String key) {
        return new IsFirstOpen(context, versionName, key);
    }

    /** "" when the version cannot be read. */
    public static String getVersionName(Context context) {
        android.content.pm.PackageInfo info = CommonUtils.getVersionInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * True only on the first call for this key and version; the call records the opening.
     */
    public boolean isFirst() {
        boolean first = !prefs.getBoolean(key, false);
        if (first) {
            prefs.edit().putBoolean(key, true).apply();
        }
        return first;
    }
}
