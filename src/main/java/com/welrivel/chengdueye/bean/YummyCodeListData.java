/*
 * One page of the user's codes, nested under orderAll, with page and pageCount. Every row value,
 * whether a date, a count or a status, arrives as a string and is returned unchanged.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class YummyCodeListData {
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
            private String title;
            private String code_number;
            /**
             * days_number is text, so numeric use needs parsing.
             */
            private String days_number;
            private String activation_date;
            /**
             * status, status_date and status_str are three separate strings, and nothing here
             * checks them against each other.
             */
            private String status;
            private String status_date;
            private String status_str;
            private String type;

            public String getTitle() {
                return title;
            }

            public String getCode_number() {
                return code_number;
            }

            public String getDays_number() {
                return days_number;
            }

            public String getActivation_date() {
                return activation_date;
            }

            public String getStatus() {
                return status;
            }

            public String getStatus_date() {
                return status_date;
            }

            public String getStatus_str() {
                return status_str;
            }

            public String getType() {
                return type;
            }
        }
    }
}
