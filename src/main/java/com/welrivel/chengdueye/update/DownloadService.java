package com.welrivel.chengdueye.update;

import android.content.Intent;

import com.welrivel.chengdueye.service.UpdateService;

/**
 * The APK download that UpdateChecker starts: the same job as UpdateService, given its URL under
 * Constants.APK_DOWNLOAD_URL.
 */
public class DownloadService extends UpdateService {
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            intent.putExtra(EXTRA_URL, intent.getStringExtra(Constants.APK_DOWNLOAD_URL));
        }
        super.onHandleIntent(intent);
    }
}
