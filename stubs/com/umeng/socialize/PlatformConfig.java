// Stand-in for the unavailable UMeng share SDK (com.umeng.socialize): platform keys; with no share
// platform behind it nothing uses them.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
