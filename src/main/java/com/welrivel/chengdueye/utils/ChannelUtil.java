/*
 * Reads the channel name once and keeps it in a static field for the rest of the process.
 */
package com.welrivel.chengdueye.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel, from the UMENG_CHANNEL meta-data of the application.
 */
public class ChannelUtil {
    public static final String DEFAULT_CHANNEL = "official";
    private static String sChannel;

    /**
     * Never null: without the meta-data the channel is "official".
     */
    public static String getChannel(Context context) {
        if (sChannel == null) {
            String channel = DEFAULT_CHANNEL;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                // get rather than getString, so a channel that the manifest stores as a number
                // still works once String.valueOf turns it into text.
                if (metaData != null && metaData.get("UMENG_CHANNEL") != null) {
                    channel = String.valueOf(metaData.get("UMENG_CHANNEL"));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package cannot be looked up, the default is used and cached as well.
                e.printStackTrace();
            }
            sChannel = channel;
        }
        return sChannel;
    }
}
