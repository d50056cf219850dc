/*
 * Holds one page of mentions of the user. Each row carries the mentioning author's id, avatar and
 * nickname, the thread and post ids (tid, pid) and its text and image fields. timestamp is a
 * string. The fields have getters only and nothing here sets them.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class AtMeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Paging sits beside the list: page and pageCount come with each page of rows.
     */
    public static class DataBean {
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
            private String author_id;
            private String avatar;
            private String content;
            private String img;
            private String message;
            private String nickname;
            private String pid;
            private String subject;
            /**
             * tid and pid are kept as strings, so comparing or passing them needs no number
             * parsing.
             */
            private String tid;
            private String timestamp;

            public String getAuthor_id() {
                return author_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }

            public String getMessage() {
                return message;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPid() {
                return pid;
            }

            public String getSubject() {
                return subject;
            }

            public String getTid() {
                return tid;
            }

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
