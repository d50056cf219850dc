package com.welrivel.chengdueye;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博分享回调activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
