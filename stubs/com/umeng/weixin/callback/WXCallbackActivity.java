// Stand-in for the unavailable UMeng WeChat module (com.umeng.weixin): the WeChat callback screen; with
// no WeChat share or sign-in behind it, it just closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
