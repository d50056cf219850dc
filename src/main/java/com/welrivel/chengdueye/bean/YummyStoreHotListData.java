/*
 * One page of hot stores: the rows plus page and pageCount. Its GetDistanceBean, which holds area
 * and distance as text, is also used by the search rows of SearchStoreListResult.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class YummyStoreHotListData {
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
     * Unlike a search row, this row carries index_img and views in place of img_url and
     * soldDateStr.
     */
    public static class ListBean {
        private String sid;
        private String storename;
        private String discount_name;
        private String index_img;
        private String price;
        private String scoreAvg;
        private String views;
        /**
         * JSON key "getDistance".
         */
        private GetDistanceBean getDistance;

        public String getSid() {
            return sid;
        }

        public String getStorename() {
            return storename;
        }

        public String getDiscount_name() {
            return discount_name;
        }

        public String getIndex_img() {
            return index_img;
        }

        public String getPrice() {
            return price;
        }

        public String getScoreAvg() {
            return scoreAvg;
        }

        public String getViews() {
            return views;
        }

        /**
         * The getter name is doubled because the field is getDistance; it returns null when the
         * answer lacks that object.
         */
        public GetDistanceBean getGetDistance() {
            return getDistance;
        }

        public static class GetDistanceBean {
            private String area;
            /**
             * distance is a String, so no unit or number type is fixed here.
             */
            private String distance;

            public String getArea() {
                return area;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
