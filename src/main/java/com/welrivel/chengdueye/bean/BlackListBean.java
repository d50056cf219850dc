/*
 * The blocked users list: each entry has an avatar, nickname and uid as strings, exposed through
 * getters only.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class BlackListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String nickname;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }
    }
}
