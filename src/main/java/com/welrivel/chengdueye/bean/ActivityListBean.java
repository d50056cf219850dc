/*
 * One page of activity list rows held in public fields, which callers read and set directly. Each
 * row keeps its date, image, name, subject and tid as strings.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class ActivityListBean {
    public List<ListBean> list;
    public int page;
    public int pageCount;

    public static class ListBean {
        public String dateline;
        public String img_url;
        public String name;
        public String subject;
        public String tid;
    }
}
