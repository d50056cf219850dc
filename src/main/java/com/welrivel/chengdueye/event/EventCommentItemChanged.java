/*
 * Immutable event that reports a comment's like and reply counts, keyed by ncid, so listeners can
 * refresh that one item.
 */
package com.welrivel.chengdueye.event;

public class EventCommentItemChanged {
    private int likeCount ;
    private String ncid ;
    private int replysCount ;

    /**
     * lc is stored as the like count and rc as the reply count.
     */
    public EventCommentItemChanged(String ncid,int lc,int rc) {
        this.ncid = ncid;
        this.likeCount = lc ;
        this.replysCount = rc ;
    }

    public String getNcid() {
        return ncid;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getReplysCount() {
        return replysCount;
    }
}
