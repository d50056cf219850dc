package com.welrivel.chengdueye.wxapi;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one page of a list result: a count, paging numbers and a list of entries, each entry
 * carrying its own list of comments. Every class in this graph implements Serializable, which Java
 * serialization requires at each level.
 */
public class JiWaiAllData implements Serializable{

    public String count;
    public int pageSize;
    public int pageCount;
    public int page;
    public List<ListBean> list;


    @Override
    public String toString() {
        // Nested entries print through the default Object.toString, since ListBean defines no
        // override.
        return "JiWaiAllData{" +
                ", count='" + count + '\'' +
                ", pageSize=" + pageSize +
                ", pageCount=" + pageCount +
                ", page=" + page +
                ", list=" + list +
                '}';
    }

    public static class ListBean implements Serializable {

        public String km;
        public String h_title;
        public String message;
        public String avatar;
        public String pid;
        public String uid;
        public String nickname;
        public String lng;
        public String likes_count;
        public String uid_like;
        public String lat;
        public String hid;
        public String add_time;
        public List<String> UserImageArray;
        public String[] big_img;
        public List<CommentBean> comment;

        /**
         * Fields form two groups, prefixed t_ and r_, each with a nickname, avatar, message, time
         * and uid; only the t_ group has a cid.
         */
        public static class CommentBean implements Serializable {

            public String t_nickname;
            public String t_avatar;
            public String t_cid;
            public String t_uid;
            public String t_message;
            public String t_add_time;
            public String r_message;
            public String r_nickname;
            public String r_avatar;
            public String r_add_time;
            public String r_uid;

        }
    }
}
