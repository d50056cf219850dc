/*
 * Event carrying an item's id, a count and its like and dislike flags, all set only by the
 * constructor.
 */
package com.welrivel.chengdueye.event;

public class CommentLayoutEvent {
    private String id;
    private int count;
    private boolean isLike;
    private boolean isDislike;

    public CommentLayoutEvent(String id, int count, boolean isLike, boolean isDislike) {
        this.id = id;
        this.count = count;
        this.isLike = isLike;
        this.isDislike = isDislike;
    }

    public boolean isLike() {
        return isLike;
    }

    public String getId() {
        return id;
    }

    public int getCount() {
        return count;
    }
}
