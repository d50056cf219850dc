/*
 * Holds a flat list of friend rows, each with uid, friendid, nickname and avatar. Unlike
 * FriendListBean.Bean, every row field here has a setter, so rows can be built or edited in code.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class FriendBaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The list itself has a getter only and stays null if nothing fills it.
     */
    public static class ListBean {
        private String uid;
        private String friendid;
        private String nickname;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getFriendid() {
            return friendid;
        }

        public void setFriendid(String friendid) {
            this.friendid = friendid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
