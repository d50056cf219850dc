/*
 * Event carrying one string id, bid, set once at construction.
 */
package com.welrivel.chengdueye.event;

public class EventZhaoHangPay {
    private String bid;
    public EventZhaoHangPay(String id) {
        bid = id;
    }

    public String getBid() {
        return bid;
    }
}
