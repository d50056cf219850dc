/*
 * Endpoints for the APK update check and the resource bundle check; the bundle URL expects a
 * version code appended.
 */
package com.welrivel.chengdueye.utils;

public class UrlConfigUtils {

    //APK更新
    public final static String APKUpdateUrl = "http://update.example/android/apk_version.php";

    //资源更新检测
    public final static String BundleUpdateCheckUrl =  "http://update.example/android/bundle_version.php?version_code=";

}
