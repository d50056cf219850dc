/*
 * Asks a server whether a newer app version exists and, if so, offers it as a dialog or as a
 * notification. The public check methods store the Context and display mode in static fields, then
 * send a GET whose reply is parsed into UpdateInfo. The response callback compares the server
 * version with the installed versionCode and calls showDialog or showNotification. Both paths
 * start DownloadService with the APK URL as an intent extra: the dialog on a tap, the notification
 * through a PendingIntent. Because this state is static, a second check started before the first
 * reply arrives changes the mode and Context that the first reply uses.
 */
package com.welrivel.chengdueye.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.entity.UpdateInfo;
import com.welrivel.chengdueye.net.BeanRequest;
import com.welrivel.chengdueye.widget.AlertDialog;

public class UpdateChecker {
    private static final String TAG = "UpdateChecker";
    /**
     * Set by each check and read later by the response callback and the show methods, so those
     * must run after a check call has stored it.
     */
    private static Context mContext;
    private static UpdateType mUpdateType = UpdateType.dialog;
    private enum UpdateType {notify, dialog}

    public static void checkForDialog(Context context, String url) {
        mContext = context;
        mUpdateType = UpdateType.dialog;
        checkForUpdates(url);
    }

    public static void checkForNotification(Context context, String url) {
        mContext = context;
        mUpdateType = UpdateType.notify;
        checkForUpdates(url);
    }
    private static void checkForUpdates(String url) {
        // Failures go to MyErrorListener under this class's TAG, so a failed check is only logged.
        BeanRequest.GET(mContext, url, UpdateInfo.class, new BeanRequest.GsonRequestListener<UpdateInfo>() {
            @Override
            public void onResponse(UpdateInfo mUpdateInfo) {
                // If the package lookup fails, versionCode stays 0, so any server version above 0
                // counts as newer.
                int versionCode = 0;
                try {
                    versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // Example: with installed versionCode 12, a server version of 13 triggers the
                // prompt, while 12 or lower does nothing.
                if(mUpdateInfo.getServerVersion() > versionCode) {
                    if(mUpdateType == UpdateType.notify) {
                        showNotification(mUpdateInfo.getUpdateLog(), mUpdateInfo.getDownloadUrl());
                    }
                    else if(mUpdateType == UpdateType.dialog) {
                        showDialog(mUpdateInfo.getUpdateLog(), mUpdateInfo.getDownloadUrl());
                    }
                }
            }
        }, TAG);
    }

    public static void showDialog(String[] content, final String apkUrl) {
        StringBuilder contentSb = new StringBuilder();
        // Numbers each log line from 1, so {"Fix crash", "New map"} becomes "1: Fix crash\n2: New
        // map\n".
        for(int i=0; i<content.length; i++) contentSb.append((i+1) + ": " + content[i] + "\n");

        new AlertDialog(mContext).builder().setTitle(mContext.getString(R.string.newUpdateAvailable)).setMsg(contentSb.toString())
        .setPositiveButton(mContext.getString(R.string.dialogUpdate), new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DownloadService.class);
                intent.putExtra(Constants.APK_DOWNLOAD_URL, apkUrl);
                mContext.startService(intent);
            }
        }).setNegativeButton(mContext.getString(R.string.dialogNoUpdate), new View.OnClickListener(){
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    public static void showNotification(String[] content, String apkUrl) {
        Intent myIntent = new Intent(mContext, DownloadService.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.putExtra(Constants.APK_DOWNLOAD_URL,apkUrl);
        // FLAG_UPDATE_CURRENT lets a repeated notification replace the extras of the existing
        // PendingIntent, so the newest APK URL is used.
        PendingIntent pendingIntent = PendingIntent.getService(mContext,0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        int smallIcon = mContext.getApplicationInfo().icon;
        // Only the first log line becomes the content text, so an empty log array throws
        // ArrayIndexOutOfBoundsException here.
        Notification noti = new NotificationCompat.Builder(mContext)
                .setTicker(mContext.getString(R.string.newUpdateAvailable))
                .setContentTitle(mContext.getString(R.string.newUpdateAvailable))
                .setContentText(content[0])
                .setSmallIcon(smallIcon)
                .setContentIntent(pendingIntent)
                .build();
        // Assigning replaces any flags the builder set with auto-cancel, so tapping the
        // notification dismisses it.
        noti.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(mContext.NOTIFICATION_SERVICE);
        // With a fixed ID, a newer update notification replaces the earlier one instead of
        // stacking.
        notificationManager.notify(Constants.APK_UPDATE_NOTIFY_ID, noti);

    }
}
