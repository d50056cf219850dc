/*
 * Groups the sections of one service response: a status card, a store hot list, a thread list, a
 * goods page, today's stores and a comment flag. The nested static classes only hold fields, and
 * the outer class is the only one that overrides toString.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class ServiceData {

    public StatusCardBean statusCard;
    /**
     * This is kept as a String rather than a boolean, so callers must compare its text themselves.
     */
    public String isComment;
    public StoreHotBean storeHot;
    public ThreadInfoBean threadInfo;
    public GoodsInfoBean goodsInfo;
    public List<TodayStoreBean> todayStore;

    @Override
    public String toString() {
        // The nested beans don't override toString, so they print as a class name and hash code. A
        // null section prints as the text null.
        return "ServiceData{" +
                ", statusCard=" + statusCard +
                ", isComment='" + isComment + '\'' +
                ", storeHot=" + storeHot +
                ", threadInfo=" + threadInfo +
                ", goodsInfo=" + goodsInfo +
                ", todayStore=" + todayStore +
                '}';
    }

    public static class StatusCardBean {
        /**
         * status is a primitive int, so it reads 0 when never set, while the String fields stay
         * null.
         */
        public int status;
        public String msg;
        public String days;
        public String activation_date;
        public String card_number;
        public List<String> code_phone;
    }

    public static class StoreHotBean {
        public String storeHotTag;
        /**
         * This reuses the item type of YummyStoreHotListData, so changing that class changes the
         * shape of this list too.
         */
        public List<YummyStoreHotListData.ListBean> list;

    }

    public static class ThreadInfoBean {
        public String threadTag;
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            public String category;
            public String title;
            public String type;
            public String img_url;
            public String status;
            public String tid_link;
            public String hot_status;
            public String up_time;
            public String add_time;
            public String order_by;
            public String views;
            public String tag;
            public String tid;
            public String click_number;
        }
    }

    public static class GoodsInfoBean {
        public String goodsTag;
        /**
         * The paging counters are ints that default to 0, while count is a String.
         */
        public int page;
        public int pageSize;
        public int pageCount;
        public String count;
        public List<ListBeanXX> list;
        public static class ListBeanXX {
            public String gid;
            public String bid;
            public String title;
            public String brief;
            public String add_time;
            public String brandsName;
            public String start_time;
            public String market_price;
            public String goods_price;
            public String discount_money;
            public String goods_number;
            public String limit_number;
            public List<String> photos;
            public String sold_number;
            /**
             * left_time is the only numeric field of a goods item. Every other value, prices
             * included, is text that must be parsed before any arithmetic.
             */
            public int left_time;
            public List<String> tag;

        }
    }

    public static class TodayStoreBean {
        public String index_img;
        public String sid;
        public String storename;
        public String discount_name;
    }
}
