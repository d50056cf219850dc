/*
 * One page of forum threads under bbs, with page and pageCount; each row has a title, one image
 * string, a tag and a link.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class YummyThreadListData {
    private BbsBean bbs;

    public BbsBean getBbs() {
        return bbs;
    }

    public static class BbsBean {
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
            private String img;
            private String tag;
            /**
             * tid_link is a link string, not a bare tid like the one in SendBbsData.
             */
            private String tid_link;

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getTag() {
                return tag;
            }

            public String getTid_link() {
                return tid_link;
            }
        }
    }
}
