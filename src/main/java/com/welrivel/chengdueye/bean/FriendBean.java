package com.welrivel.chengdueye.bean;

import java.io.Serializable;

/**
 * A row of the friend list: an index letter and the friend (null for the header row).
 */
public class FriendBean implements Serializable {
    private String firstLetter;
    private FriendListBean.ListBean.Bean friend;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public FriendListBean.ListBean.Bean getFriend() {
        return friend;
    }

    public void setFriend(FriendListBean.ListBean.Bean friend) {
        this.friend = friend;
    }
}
