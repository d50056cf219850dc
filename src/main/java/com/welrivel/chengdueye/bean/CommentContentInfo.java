package com.welrivel.chengdueye.bean;

import java.util.List;

public class CommentContentInfo {
    public CommentInfoBean commentInfo;

    public static class CommentInfoBean {
        public String nickname;
        public String avatar;
        public String content;
        public String time;
        public int isLike;
        public int likeCount;
        public String replyCount;
        /**
         * Avatars of the users who liked the comment (same row as the like list).
         */
        public List<LikeListInfo.CommentInfoBean.ListBean> likeUser;
        public List<CommentListData> hotComment;
        public CommentListBean commentList;

        public static class CommentListBean {
            public List<CommentListData> list;
        }
    }
}
