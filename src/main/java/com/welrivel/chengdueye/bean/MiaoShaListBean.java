/*
 * Holds one page of goods rows together with the page number and the page count. Each row carries
 * an id, title, brand, photos, prices and counts, all read through getters.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class MiaoShaListBean {
    /**
     * page and pageCount are ints, so the page held can be compared with the total. For example,
     * page 2 with pageCount 3 leaves one page beyond it.
     */
    private int page;
    private int pageCount;
    private DataBean data;

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String gid;
            private String title;
            private String brandsName;
            private List<String> photos;
            /**
             * Prices and counts are strings, so compare them only after parsing; as text, "10"
             * sorts before "9".
             */
            private String goods_price;
            private String market_price;
            private String goods_number;
            private String sold_number;

            public String getGid() {
                return gid;
            }

            public String getTitle() {
                return title;
            }

            public String getBrandsName() {
                return brandsName;
            }

            public List<String> getPhotos() {
                return photos;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getSold_number() {
                return sold_number;
            }
        }
    }
}
