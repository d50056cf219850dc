/*
 * Holds a token string and its expires value as an int.
 */
package com.welrivel.chengdueye.bean;

public class LoginData {
    public String token;
    public int expires;
}
