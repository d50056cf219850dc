/*
 * One page of store search results: the rows plus page and pageCount. ListBean is a shared store
 * row, and both YummyStoreTodayListData and the related stores of YummyStoreInfoData extend it.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class SearchStoreListResult {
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

    /**
     * price and scoreAvg are strings, so a caller that sorts or compares them must parse them
     * first.
     */
    public static class ListBean {
        private String sid;
        private String storename;
        private String discount_name;
        private String img_url;
        private String price;
        private String scoreAvg;
        private String soldDateStr;
        /**
         * JSON key "getDistance".
         */
        private YummyStoreHotListData.ListBean.GetDistanceBean getDistance;

        public String getSid() {
            return sid;
        }

        public String getStorename() {
            return storename;
        }

        public String getDiscount_name() {
            return discount_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getPrice() {
            return price;
        }

        public String getScoreAvg() {
            return scoreAvg;
        }

        public String getSoldDateStr() {
            return soldDateStr;
        }

        /**
         * The getter name is doubled because the field is itself called getDistance; it reuses the
         * hot-list area-and-distance type and is null when the answer has no such object.
         */
        public YummyStoreHotListData.ListBean.GetDistanceBean getGetDistance() {
            return getDistance;
        }
    }
}
