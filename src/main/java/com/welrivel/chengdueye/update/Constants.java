/*
 * Shared keys for the update flow: the intent extra name carrying the APK URL and the update
 * notification ID.
 */
package com.welrivel.chengdueye.update;

public class Constants {
    public static final  String APK_DOWNLOAD_URL = "url";

    /**
     * notify id
     */
    public static final int APK_UPDATE_NOTIFY_ID = 0;
}
