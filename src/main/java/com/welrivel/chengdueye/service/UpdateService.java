/*
 * Handles each download request on the IntentService worker thread, one at a time. It fetches the
 * URL with a blocking OkHttp call, streams the body into the app's external Downloads folder, then
 * starts the package installer. A missing URL, a non-2xx answer or any error while fetching or
 * writing ends the job with no installer. On an error the partial file is deleted.
 */
package com.welrivel.chengdueye.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new APK named by the update dialog and opens the installer for it.
 * Extras: "service.intent.download_url" and "service.intent.save_name".
 */
public class UpdateService extends IntentService {
    public static final String EXTRA_URL = "service.intent.download_url";
    public static final String EXTRA_NAME = "service.intent.save_name";

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getStringExtra(EXTRA_URL) == null) {
            return;
        }
        String name = intent.getStringExtra(EXTRA_NAME);
        // Without a name the file is update.apk, and an existing file of the same name is
        // overwritten.
        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name == null ? "update.apk" : name);
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(intent.getStringExtra(EXTRA_URL)).build()).execute();
            if (!response.isSuccessful()) {
                // Closing releases the connection without reading the body.
                response.close();
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
        } catch (Exception e) {
            apk.delete();
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // From API 24, file URIs cannot be passed to other apps, so the file is shared through the
        // FileProvider under the package name plus ".fileprovider".
        install.setDataAndType(Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service, and the read grant lets the
        // installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
