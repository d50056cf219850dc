/*
 * Classifies the active connection by asking ConnectivityManager for its NetworkInfo. A missing or
 * disconnected network gives None. Wi-Fi is checked first. Any other non-mobile type gives
 * Unknown, and a mobile connection is graded by its telephony subtype.
 */
package com.welrivel.chengdueye.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.welrivel.chengdueye.app.MyApplication;

/**
 * The kind of the active network connection.
 */
public class Network {

    /**
     * Mobile generations are inferred only from the subtype table below.
     */
    public enum NetWorkType {
        None, Unknown, Wifi, Net2G, Net3G, Net4G
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which both callers treat as not connected.
        return cm.getActiveNetworkInfo();
    }

    /** Whether the app has a usable connection. */
    public static boolean isConnected() {
        NetworkInfo info = activeInfo(MyApplication.getContext());
        return info != null && info.isConnected();
    }

    /** None without a connection; Unknown for a connection that is neither Wi-Fi nor mobile. */
    public static NetWorkType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NetWorkType.None;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetWorkType.Wifi;
        }
        // For example, an Ethernet or Bluetooth connection lands here as Unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetWorkType.Unknown;
        }
        // For example, a mobile connection with subtype HSPAP gives Net3G, and one with LTE gives
        // Net4G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetWorkType.Net2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetWorkType.Net3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetWorkType.Net4G;
            // Any subtype not listed, including newer ones, counts as Unknown rather than a
            // generation.
            default:
                return NetWorkType.Unknown;
        }
    }
}
