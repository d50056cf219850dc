/*
 * Holds recommended users with uid, nickname, avatar and an add flag. add is the only field with a
 * setter, so it alone can be flipped in place after the list is read.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class FriendsRecommend {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String uid;
        private String nickname;
        private String avatar;
        private boolean add;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isAdd() {
            return add;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }
    }
}
