// Stand-in for the unavailable UMeng share SDK (com.umeng.socialize): doOauthVerify reports onComplete
// (on the main thread, after it returns) with a stand-in authorisation whose access_token is made from the platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = Collections.singletonMap("access_token", "stand-in-" + platform.name().toLowerCase());
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_AUTHORIZE, data));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
