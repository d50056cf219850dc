/*
 * Models one page of news search results: NewInfo carries the paging counters and a list of
 * ListBean items, each holding the text, counts, image URLs and video details of one news entry.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class SearchNewsListResult {

    public NewInfo newInfo;

    public  class NewInfo {
        public Integer page;
        public Integer pageSize;
        public Integer pageCount;

        public List<ListBean> list;

        /**
         * ListBean is a non-static inner class, so building one in plain Java needs an enclosing
         * NewInfo instance.
         */
        public  class ListBean {
            public String category;
            public String title;
            public String come_from;
            public String time;
            public String views;
            public String comment_num;
            public String like_num;
            public String tagStr;
            public String jump_type;

            public List<String> img_url;

            public String tid;
            public String nid;
            public String news_type;
            public String link_url;

            public String video_url;
            public String video_time;
        }
    }
}
