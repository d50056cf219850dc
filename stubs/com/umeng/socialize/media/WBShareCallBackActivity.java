// Stand-in for the unavailable UMeng share SDK (com.umeng.socialize): the Weibo callback screen; with no
// Weibo share behind it, it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
