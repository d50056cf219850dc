/*
 * Profile data of another user, read from a server answer: the nickname and avatar inside "data",
 * with getters only.
 */
package com.welrivel.chengdueye.bean;

public class OtherUserBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
