/*
 * Holds three strings, bid, oid and dataPay, which are read by getters only; nothing here sets
 * them.
 */
package com.welrivel.chengdueye.bean;

public class INowPayParams {
    private String bid;
    private String oid;
    private String dataPay;

    public String getBid() {
        return bid;
    }

    public String getOid() {
        return oid;
    }

    public String getDataPay() {
        return dataPay;
    }
}
