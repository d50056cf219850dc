/*
 * Activity with no members of its own; all behavior is inherited from WXCallbackActivity.
 */
package com.welrivel.chengdueye.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity  extends WXCallbackActivity{
}
