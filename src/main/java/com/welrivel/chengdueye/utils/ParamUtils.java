package com.welrivel.chengdueye.utils;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * URL parameter helpers.
 */
public class ParamUtils {

    /** UTF-8 URL encoding; null stays null. */
    public static String encode(String s) {
        if (s == null) {
            return null;
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** UTF-8 URL decoding; null stays null, and text that is no valid encoding comes back as it is. */
    public static String decode(String s) {
        if (s == null) {
            return null;
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * The parameters of a link, values decoded. With a prefix (a scheme such as "href://") the
     * rest of the link after it is the parameter list ("href://replyname=a&tid=1"); without one
     * it is the query after '?' (fragment left out). Never null.
     */
    public static Map<String, String> parseUrl(String url, String prefix) {
        Map<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        String query;
        if (prefix != null) {
            query = url.startsWith(prefix) ? url.substring(prefix.length()) : url;
        } else {
            int q = url.indexOf('?');
            if (q < 0) {
                return params;
            }
            query = url.substring(q + 1);
            int hash = query.indexOf('#');
            if (hash >= 0) {
                query = query.substring(0, hash);
            }
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(decode(pair), "");
            } else {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    /**
     * Adds the signed-in user's uid to a link that is shared, so visits can be credited to the
     * sharer; links shared while signed out stay as they are.
     */
    public static String getShareUrlAddUid(String url) {
        String uid = AccountUtils.getUid();
        if (TextUtils.isEmpty(url) || uid == null) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "uid=" + uid;
    }
}
