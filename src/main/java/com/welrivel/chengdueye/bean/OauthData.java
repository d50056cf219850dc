/*
 * Holds a token and an int expires value, both read by getters only.
 */
package com.welrivel.chengdueye.bean;

public class OauthData {
    private String token;
    private int expires;

    public String getToken() {
        return token;
    }

    public int getExpires() {
        return expires;
    }
}
