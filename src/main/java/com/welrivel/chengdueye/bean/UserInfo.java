/*
 * Keeps one process-wide user record, reached through getInstance, holding a token and a DataBean
 * of profile fields. The holder class creates that single instance on first use. Callers share and
 * change its public fields directly, so every change is seen by all of them.
 */
package com.welrivel.chengdueye.bean;

public class UserInfo {

    public String token;
    public DataBean data;

    /**
     * Private, so in ordinary code getInstance is the only way to get an instance.
     */
    private UserInfo() {
    }


    @Override
    public String toString() {
        return "UserInfo{" +
                ", token='" + token + '\'' +
                ", data=" + data +
                '}';
    }

    public static final UserInfo getInstance() {
        return UserInfoHolder.INSTANCE;
    }

    /**
     * The JVM initialises this class on first access, so INSTANCE is created once even with
     * concurrent callers and without explicit locking.
     */
    private static class UserInfoHolder {
        private static final UserInfo INSTANCE = new UserInfo();
    }

    public static class DataBean {
        public String uid;
        public String token;
        public String nickname;
        public String tel;
        public String passportEmail;
        public String avatar;
        public String rice;
        public String flower;
        public String userBank;
        public String message;
        public String notice;
        public String fav_num;
        public String sex;
        public String email;
        public String signature;
        public int expires;

        @Override
        public String toString() {
            // The output leaves out token and expires, so neither appears in text built from it.
            return "DataBean{" +
                    "uid='" + uid + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", tel='" + tel + '\'' +
                    ", passportEmail='" + passportEmail + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", rice='" + rice + '\'' +
                    ", flower='" + flower + '\'' +
                    ", userBank='" + userBank + '\'' +
                    ", message='" + message + '\'' +
                    ", notice='" + notice + '\'' +
                    ", fav_num='" + fav_num + '\'' +
                    ", sex='" + sex + '\'' +
                    ", email='" + email + '\'' +
                    ", signature='" + signature + '\'' +
                    '}';
        }
    }
}
