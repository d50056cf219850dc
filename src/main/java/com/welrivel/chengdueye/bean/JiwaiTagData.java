/*
 * Holds tag entries, each made of an hid string and a title.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class JiwaiTagData {
    public List<InfoBean> info;

    public static class InfoBean {
        public String hid;
        public String title;
    }
}
