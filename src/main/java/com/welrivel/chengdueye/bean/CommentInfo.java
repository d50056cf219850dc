package com.welrivel.chengdueye.bean;

public class CommentInfo {
    /**
     * The comment just added, with the fields of a listed comment.
     */
    public ContentDetailsData.NewInfoBean.CommentBean.ListBean data;
}
