/*
 * Full detail of one store, nested under data: text fields, photos, branch addresses, upcoming
 * offers as plain strings, related stores and the latest review. Two of the nested types only
 * extend shared rows, so a change to SearchStoreListResult.ListBean or
 * YummyStoreRemarkList.ListBean also changes what this answer reads.
 */
package com.welrivel.chengdueye.bean;

import java.io.Serializable;
import java.util.List;

public class YummyStoreInfoData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sid;
        private String storename;
        private String brief;
        private String content;
        private String tips;
        private String discount_name;
        private String price;
        private String views;
        private String img_url;
        /**
         * Rows with an image url ("img").
         */
        private List<MiaoShaImageDetailBean.ImgsBean> photos;
        /**
         * One store may have several addresses, each with its own tel and coordinates.
         */
        private List<AddressBean> address;
        private List<String> nextActive;
        private List<CorrelationBean> correlation;
        /**
         * Null when the answer has no storeComment object.
         */
        private StoreCommentBean storeComment;

        public String getSid() {
            return sid;
        }

        public String getStorename() {
            return storename;
        }

        public String getBrief() {
            return brief;
        }

        public String getContent() {
            return content;
        }

        public String getTips() {
            return tips;
        }

        public String getDiscount_name() {
            return discount_name;
        }

        public String getPrice() {
            return price;
        }

        public String getViews() {
            return views;
        }

        public String getImg_url() {
            return img_url;
        }

        public List<MiaoShaImageDetailBean.ImgsBean> getPhotos() {
            return photos;
        }

        public List<AddressBean> getAddress() {
            return address;
        }

        public List<String> getNextActive() {
            return nextActive;
        }

        public List<CorrelationBean> getCorrelation() {
            return correlation;
        }

        public StoreCommentBean getStoreComment() {
            return storeComment;
        }

        /**
         * This type is Serializable, unlike DataBean, so a single address can go into an Intent;
         * lat and lng are strings and must be parsed before they can be used as ShopMarkerBean
         * doubles.
         */
        public static class AddressBean implements Serializable {
            private String title;
            private String address;
            private String tel;
            private String lat;
            private String lng;
            /**
             * Here distance is a plain string, while list rows nest it inside GetDistanceBean.
             */
            private String distance;

            public String getTitle() {
                return title;
            }

            public String getAddress() {
                return address;
            }

            public String getTel() {
                return tel;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getDistance() {
                return distance;
            }
        }

        /**
         * A related store, with the fields of a store list row.
         */
        public static class CorrelationBean extends SearchStoreListResult.ListBean {
        }

        /**
         * The latest review, as in the review list, plus the review count.
         */
        public static class StoreCommentBean extends YummyStoreRemarkList.ListBean {
            /**
             * commentCount is text, kept beside the inherited review fields such as nickname,
             * message, score_avg and the image lists.
             */
            private String commentCount;

            public String getCommentCount() {
                return commentCount;
            }
        }
    }
}
