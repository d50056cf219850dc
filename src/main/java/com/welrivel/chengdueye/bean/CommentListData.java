package com.welrivel.chengdueye.bean;

/**
 * A news comment. The comment rows of ContentDetailsData extend it with their replies.
 */
public class CommentListData {
    public String ncid;
    public String uid;
    public String nickname;
    public String avatar;
    public String content;
    public String add_time;
    public String like_num;
    public int commentIsLike;
    public String commentLikeCount;
    public String isDel;
    public String like_id;
    /**
     * Client-side flags: first of the hot comments, and a hot comment.
     */
    public boolean isFirst;
    public boolean isHot;
}
