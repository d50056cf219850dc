/*
 * Groups three lists from one answer, featured items, activities and member goods, plus a status
 * string. Each item class keeps its fields private with getters only. The exception is memberBean,
 * whose type field is public and has a setter, so code can change it after the data is read.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class FindNovelData {
    public String status;
    /**
     * A list left unset stays null, so callers check before iterating.
     */
    public List<featuredBean> featured;
    public List<activityBean> activity;
    public List<memberBean> member;

    public static class featuredBean {
        private String img;
        private String title;
        private String title_t;
        private String issue;
        private String link;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_t() {
            return title_t;
        }

        public String getIssue() {
            return issue;
        }

        public String getLink() {
            return link;
        }
    }

    public static class activityBean {
        private String img_url;
        private String title;
        private String link;
        /**
         * price, people_number and start_date are strings; turn them into numbers or times before
         * comparing or sorting them.
         */
        private String price;
        private String people_number;
        private String start_date;

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getPrice() {
            return price;
        }

        public String getPeople_number() {
            return people_number;
        }

        public String getStart_date() {
            return start_date;
        }
    }

    public static class memberBean {
        private String gid;
        private String title;
        /**
         * photos is an array, not a list as in the other goods beans. It has a length rather than
         * size() and is null when unset.
         */
        private String[] photos;
        private String market_price;
        private String start_time;
        private String goods_number;
        public int type;

        public String getGid() {
            return gid;
        }

        public String getTitle() {
            return title;
        }

        public String[] getPhotos() {
            return photos;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
