/*
 * Passes JavaScript calls for page tracking, account sign-in, custom events and process exit
 * straight through to MobclickAgent. No state is kept and no result goes back to JS.
 */
package com.welrivel.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.analytics.MobclickAgent;

public class UMengStatModule extends ReactContextBaseJavaModule {
  public static final String REACT_CLASS = "RCTUMengStat";

  public UMengStatModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  /**
   * 直接启动页面页面设置
   */
  @ReactMethod
  public void onPageStart(String pageName) {
    MobclickAgent.onPageStart(pageName);
  }

  /**
   * 直接结束页面页面设置
   */
  @ReactMethod
  public void onPageEnd(String pageName) {
    MobclickAgent.onPageEnd(pageName);
  }

  /**
   * 设置登陆账号
   */
  @ReactMethod
  public void signIn(String userId) {
    MobclickAgent.onProfileSignIn(userId);
  }

  /**
   * 设置第三方账号登陆
   */
  @ReactMethod
  public void signInByOther(String platform, String userId) {
    MobclickAgent.onProfileSignIn(platform, userId);
  }

  /**
   * 设置友盟自定义事件
   */
  @ReactMethod
  public void onEvent(String eventId) {
    // Events are logged against the current activity, while exitAndSave uses the application
    // context.
    MobclickAgent.onEvent(getCurrentActivity(), eventId);
  }

  /**
   * 保存友盟统计信息
   */
  @ReactMethod
  public void exitAndSave() {
    MobclickAgent.onKillProcess(getReactApplicationContext());
  }
}
