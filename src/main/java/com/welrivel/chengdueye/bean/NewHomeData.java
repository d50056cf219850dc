/*
 * Holds the home feed answer: a top item, a news list, ads and a list of sections. The top item
 * uses the same row class as the news list, so one row type can show both.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class NewHomeData {
    public InfoBean info;

    public static class InfoBean {
        public NewsBean.ListBean topInfo;
        public NewsBean news;
        /**
         * Ad entries carry the same tagStr, img_url, jump_type, tid, link_url and title fields as
         * a news row, plus a location_num string.
         */
        public List<ADBean> ad;
        public List<BankuaiBean> bankuai;

        public static class ADBean {
            public String location_num;
            public String category;
            public String tagStr;
            public List<String> img_url;
            public String jump_type;
            public String tid;
            public String link_url;
            public String title;
        }

        public static class BankuaiBean {
            public String title;
            public String brief;
            public String img_url;
            public String tid_link;
        }

        public static class NewsBean {
            public List<ListBean> list;

            /**
             * NewsType has four constants. The code shown assigns only LIST, as the default of
             * each row's type.
             */
            public static enum NewsType {
                AD, LASTTIME, LIST, TOPINFO
            }

            public static class ListBean {
                public String nid;
                public String category;
                public String news_type;
                public String title;
                public String tagStr;
                public List<String> img_url;
                public String come_from;
                public String comment_num;
                public String views;
                /**
                 * Epoch seconds.
                 */
                public long timestamp;
                public String video_url;
                public String link_url;
                public String jump_type;
                public String tid;
                /**
                 * Client-side: the row was opened (its title is dimmed).
                 */
                public boolean isClicked;
                /**
                 * Kind of row in the feed: server rows are LIST; the client marks the top item, ads and the
                 * "last seen" markers.
                 */
                public NewsType type = NewsType.LIST;
            }
        }
    }
}
