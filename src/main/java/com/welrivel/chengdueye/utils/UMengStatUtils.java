/*
 * Thin static wrappers over the Umeng MobclickAgent analytics SDK. They record custom events, with
 * or without string attributes, page start and end, and account sign-in. Where the SDK call needs
 * a context, they pass the application context from MyApplication.
 */
package com.welrivel.chengdueye.utils;

import com.welrivel.chengdueye.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UMengStatUtils {

    public static void onEvent(String eventID){
        MobclickAgent.onEvent(MyApplication.getContext(), eventID);
    }

    public static void onEventWithData( String eventID,Map<String ,String> map){

        // Each key/value pair in map is sent as an attribute of the eventID event.
        MobclickAgent.onEvent(MyApplication.getContext(),eventID,map);

    }

    /**
     * 页面启动统计
     */
    public static void onPageStart(String  pageName){
        // Pair each call with onPageEnd using the same pageName, so the SDK can time that page
        // visit.
        MobclickAgent.onPageStart(pageName); //统计页面
    }
    /**
     * 页面结束统计
     */
    public static  void onPageEnd(String pageName){
        MobclickAgent.onPageEnd(pageName);
    }
    /**
     * 登录时调用
     *
     * @param uid  可以为纯数字，字符串及其组合
     */
    public static void signIn(String uid){
        MobclickAgent.onProfileSignIn(uid);
    }

    /**
     * 登录时调用
     *
     * @param provder 账号来源
     * @param uid 可以为纯数字，字符串及其组合
     */
    public static void signInByOther(String provder ,String uid ){
        MobclickAgent.onProfileSignIn( provder,uid);
    }

}
