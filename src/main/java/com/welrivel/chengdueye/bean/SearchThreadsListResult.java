/*
 * Models one page of thread search results: NewInfo holds the page, page size and page count, plus
 * a list of ListBean threads with subject, author, ids, views, time and link.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class SearchThreadsListResult {

    public NewInfo newInfo;

    public class NewInfo {
        public Integer page;
        public Integer pageSize;
        public Integer pageCount;
        public List<ListBean> list;

        public class ListBean {
            public String subject;
            public String author;
            public Integer tid;
            public Integer views;
            public String time;
            public String tid_link;
            public Integer fid;
        }
    }
}
