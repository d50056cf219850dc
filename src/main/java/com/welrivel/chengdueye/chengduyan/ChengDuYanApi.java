/*
 * Holds the base URLs of the app's HTTP and WebSocket backends and builds the web-page links it
 * opens or shares. Each helper appends a page path and a single query parameter to a base string.
 * The helpers are static and keep no state, and they append their arguments exactly as given, so
 * callers must pass values that are already valid inside a query string.
 */
package com.welrivel.chengdueye.chengduyan;

public class ChengDuYanApi {
    public static final String Base_Url = "http://api-legacy.example/v8/";
    public static final String New_Base_Url = "https://mobile.example/api/v2/";
    public static final String Login_base = "https://accounts.example/";
    public static final String Login_Url = Login_base + "api/v1/";
    public static final String Update_Url = "http://api-legacy.example/android/";
    public static final String Yummy_Base = "http://dining.example/";
    public static final String Baidu_Base = "http://api.map.baidu.com/";
    public static final String Yummy_Socket_Url = "ws://api-legacy.example/websocket/";
    /**
     * Base_Url is a compile-time constant, so this concatenation is resolved when the class is
     * compiled.
     */
    public static final String Url_Remind = ChengDuYanApi.Base_Url + "webApp/remind.html";


    public static String getPageSkipUrl(String tid, Integer page) {
        return Base_Url + "webApp/pageskip.html?tid=" + tid + "&from=" + page;
    }

    public static String getYummyHelpUrl() {
        return Base_Url + "yummy/index.html";
    }

    public static String getThreadUrl(String tid) {
        return Base_Url + "webApp/index.html?tid=" + tid;
    }

    public static String getInvitationUrl(String id) {
        return Base_Url + "webApp/InvitePage.html?invitecode=" + id;
    }

    public static String getPrizeUrl(int scid) {
        return Base_Url + "lottery/index.html?scid=" + scid;
    }

    public static String getYummyStoreShareUrl(String sid) {
        return Base_Url + "shop-details/index.html?sid=" + sid;
    }

    /**
     * Builds from its own absolute host, so changing Base_Url or New_Base_Url does not move this
     * link.
     */
    public static String getNewsContentShareUrl(String nid) {
        return "https://mobile.example/web/detailsweb?nid=" + nid;
    }

    /**
     * Uses the same indent page as getBrokeNewsShare; only the parameter name differs, gid here
     * and pid there.
     */
    public static String getMiaoShaShare(String gid) {
        return ChengDuYanApi.Base_Url + "indent/indent.html?gid=" + gid;
    }

    public static String getBrokeNewsShare(String pid) {
        return ChengDuYanApi.Base_Url + "indent/indent.html?pid=" + pid;
    }
}
