/*
 * A like result: an int error code and a text message, read through getters only.
 */
package com.welrivel.chengdueye.bean;

public class BbsLikeBean {
    private int error;
    private String str;

    public int getError() {
        return error;
    }

    public String getStr() {
        return str;
    }
}
