/*
 * Holds one page of a column's articles. Each row has its title, author nickname, view count,
 * image and link as strings. page and pageCount come with the list. Every field has a getter only,
 * and nothing in these classes sets one.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class ColumnContent {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private List<ListBean> list;
        private int page;
        private int pageCount;

        public List<ListBean> getList() {
            return list;
        }

        public int getPage() {
            return page;
        }

        public int getPageCount() {
            return pageCount;
        }

        public static class ListBean {
            private String title;
            private String nickname;
            /**
             * views is a string, so it is shown as received and needs parsing before any
             * arithmetic.
             */
            private String views;
            private String img_url;
            private String link;

            public String getTitle() {
                return title;
            }

            public String getNickname() {
                return nickname;
            }

            public String getViews() {
                return views;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
