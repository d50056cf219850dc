/*
 * True only when the active, connected network is classified as Wi-Fi.
 */
package com.welrivel.chengdueye.utils;

import android.content.Context;

public class NetworkUtils {

    public static boolean isWifi(Context context) {
        return Network.getNetworkType(context) == Network.NetWorkType.Wifi;
    }
}
