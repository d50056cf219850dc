/*
 * Holds one page of orders along with page and pageCount ints. Each row gives an oid, title,
 * brand, photos and a status string.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class OrderListData {
    public OrderAllBean orderAll;

    public static class OrderAllBean {
        public List<ListBean> list;
        public int page;
        public int pageCount;

        public static class ListBean {
            public String oid;
            public String title;
            public String brandsName;
            public List<String> photos;
            public String statusStr;
        }
    }
}
