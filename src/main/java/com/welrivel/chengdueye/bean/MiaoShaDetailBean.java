/*
 * Holds one goods detail answer: the goods itself, a list of stores that offer it, and a list of
 * other goods. Every nested class also implements Serializable, because serializing the outer
 * object writes the whole graph, and any non-serializable member would throw
 * NotSerializableException. Fields are private and have getters only.
 */
package com.welrivel.chengdueye.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable: handed to the order screen in an Intent.
 */
public class MiaoShaDetailBean implements Serializable {
    private GoodsInfoBean goodsInfo;
    private List<ShangListBean> shangList;
    private List<ElseListBean> elseList;

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public List<ShangListBean> getShangList() {
        return shangList;
    }

    public List<ElseListBean> getElseList() {
        return elseList;
    }

    public static class GoodsInfoBean implements Serializable {
        private String gid;
        private String title;
        private String brief;
        private String brandsName;
        /**
         * The counts and prices from goods_number to sold_number are strings, so parse them before
         * arithmetic. For example, comparing "10" with "9" as text puts "10" first, since "1"
         * sorts before "9".
         */
        private String goods_number;
        private String goods_price;
        private String market_price;
        private String limit_number;
        private String sold_number;
        private String start_time;
        /**
         * left_time is the only int field and needs no parsing, unlike start_time, which stays a
         * string.
         */
        private int left_time;
        private String imgs;
        /**
         * photos and tag are lists. They serialize only if the list objects put here are
         * themselves Serializable, as ArrayList is.
         */
        private List<String> photos;
        private List<String> tag;

        public String getGid() {
            return gid;
        }

        public String getTitle() {
            return title;
        }

        public String getBrief() {
            return brief;
        }

        public String getBrandsName() {
            return brandsName;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getLimit_number() {
            return limit_number;
        }

        public String getSold_number() {
            return sold_number;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getLeft_time() {
            return left_time;
        }

        public String getImgs() {
            return imgs;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public List<String> getTag() {
            return tag;
        }
    }

    public static class ShangListBean implements Serializable {
        private String store_name;
        private String address;
        private String km;
        private String tel;
        /**
         * lat, lng and km are strings. Double.parseDouble turns them into numbers for map points
         * or distance comparisons, and it throws on null or non-numeric text.
         */
        private String lat;
        private String lng;

        public String getStore_name() {
            return store_name;
        }

        public String getAddress() {
            return address;
        }

        public String getKm() {
            return km;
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
    }

    /**
     * Each other-goods row carries its own gid, title, brand, limit, price, sold count and photos:
     * a subset of GoodsInfoBean's fields.
     */
    public static class ElseListBean implements Serializable {
        private String gid;
        private String title;
        private String brandsName;
        private String limit_number;
        private String market_price;
        private String sold_number;
        private List<String> photos;

        public String getGid() {
            return gid;
        }

        public String getTitle() {
            return title;
        }

        public String getBrandsName() {
            return brandsName;
        }

        public String getLimit_number() {
            return limit_number;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSold_number() {
            return sold_number;
        }

        public List<String> getPhotos() {
            return photos;
        }
    }
}
