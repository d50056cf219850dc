/*
 * Buy page data: the items on offer, each with a cid, title and price kept as text, plus one tel
 * string for the whole page.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class YummyBuyPageData {
    private List<ListBean> list;
    private String tel;

    public List<ListBean> getList() {
        return list;
    }

    public String getTel() {
        return tel;
    }

    public static class ListBean {
        private String cid;
        private String title;
        private String price;

        public String getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
