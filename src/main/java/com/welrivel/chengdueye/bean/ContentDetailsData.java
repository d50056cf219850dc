/*
 * Describes one article's detail answer: title, source, counts, images, a video address, a page of
 * comments and a list of related news. Comment rows reuse CommentListData and add their reply
 * count and a list of reply previews.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class ContentDetailsData {
    public NewInfoBean newInfo;

    public static class NewInfoBean {
        public String title;
        public String come_from;
        public String add_time;
        public String views;
        /**
         * isLike and isDislike are int flags beside int counts. views and the comment count are
         * strings, so they need parsing before any arithmetic.
         */
        public int isLike;
        public int isDislike;
        public int likeCount;
        public int dislikeCount;
        public List<String> img_url;
        public String video_url;
        public CommentBean comment;
        public List<NewsListBean> newsList;

        public static class CommentBean {
            public String count;
            public List<ListBean> list;

            public static class ListBean extends CommentListData {
                public String replyCount;
                public List<ReplyListBean> replyList;

                public static class ReplyListBean {
                    public String nickname;
                    public String content;
                }
            }
        }

        public static class NewsListBean {
            public String nid;
            public String title;
            public String come_from;
            public String comment_num;
            public String add_time;
            public String views;
            public String img_url;
        }
    }
}
