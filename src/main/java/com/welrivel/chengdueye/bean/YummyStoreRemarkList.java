/*
 * One page of store reviews: the rows plus page and pageCount. Its ListBean is also the base of
 * YummyStoreInfoData's latest review.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class YummyStoreRemarkList {
    private List<ListBean> list;
    private int page;
    private int pageCount;

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class ListBean {
        private String uid;
        private String nickname;
        private String avatar;
        private String message;
        private String add_time;
        private String score_avg;
        /**
         * big_img is an array and UserImageArray is a list; both hold image strings and are read
         * separately.
         */
        private String[] big_img;
        /**
         * The capital U matches the answer's key, so renaming the field would stop it from being
         * filled.
         */
        private List<String> UserImageArray;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMessage() {
            return message;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getScore_avg() {
            return score_avg;
        }

        public String[] getBig_img() {
            return big_img;
        }

        public List<String> getUserImageArray() {
            return UserImageArray;
        }
    }
}
