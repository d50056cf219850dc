// Stand-in for the unavailable UMeng share SDK (com.umeng.socialize): there is no third-party sign-in,
// so doOauthVerify reports onCancel (on the main thread, after it returns) and no token is ever given.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onCancel(platform, ACTION_AUTHORIZE));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
