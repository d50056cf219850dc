/*
 * Wraps a single int page number inside a data object.
 */
package com.welrivel.chengdueye.bean;

public class FloorNum {
    public DataBean data;

    public static class DataBean {
        public int page;
    }
}
