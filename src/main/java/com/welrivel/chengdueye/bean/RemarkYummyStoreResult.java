/*
 * Answer to posting a store review: a message and a numeric scid.
 */
package com.welrivel.chengdueye.bean;

public class RemarkYummyStoreResult {
    private String msg;
    private int scid;

    public String getMsg() {
        return msg;
    }

    public int getScid() {
        return scid;
    }
}
