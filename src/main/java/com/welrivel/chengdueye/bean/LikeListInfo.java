/*
 * Holds users, each with an avatar and a nickname. CommentContentInfo reuses the same ListBean for
 * its likeUser list.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class LikeListInfo {
    public CommentInfoBean commentInfo;

    public static class CommentInfoBean {
        public List<ListBean> list;

        public static class ListBean {
            public String avatar;
            public String nickname;
        }
    }
}
