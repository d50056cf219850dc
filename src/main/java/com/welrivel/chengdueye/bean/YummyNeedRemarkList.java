/*
 * One page of dining orders, nested under orderAll, with page and pageCount. A row has the fields
 * of WaitRemarkStore's constructor plus isComment, and YummyPaySucData reuses this row type for a
 * paid order.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class YummyNeedRemarkList {
    private OrderAllBean orderAll;

    public OrderAllBean getOrderAll() {
        return orderAll;
    }

    public static class OrderAllBean {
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
            private String oid;
            private String storename;
            private String img_url;
            private String index_img;
            private String add_time;
            /**
             * realmoney and totalmoney are amounts kept as text, as they are in WaitRemarkStore.
             */
            private String realmoney;
            private String totalmoney;
            /**
             * isComment is a string, not a boolean, so it is tested as text.
             */
            private String isComment;

            public String getOid() {
                return oid;
            }

            public String getStorename() {
                return storename;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getIndex_img() {
                return index_img;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getRealmoney() {
                return realmoney;
            }

            public String getTotalmoney() {
                return totalmoney;
            }

            public String getIsComment() {
                return isComment;
            }
        }
    }
}
