package com.welrivel.chengdueye.bean;

/**
 * The day the "go review" tip was last shown, kept with Reservoir.
 */
public class RemarkTipIsShow {
    public String date;

    public RemarkTipIsShow(String date) {
        this.date = date;
    }
}
