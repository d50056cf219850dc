package com.welrivel.chengdueye.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the apps used for third-party sign-in are installed.
 */
public class OtherAppIsAvilibleUtils {

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq", "com.tencent.tim");
    }

    public static boolean isWeiboAvilible(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    /** True when any of the packages is installed. */
    static boolean isInstalled(Context context, String... packageNames) {
        PackageManager pm = context.getPackageManager();
        for (String name : packageNames) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed, try the next one
            }
        }
        return false;
    }
}
