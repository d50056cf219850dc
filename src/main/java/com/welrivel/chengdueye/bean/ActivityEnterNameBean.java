/*
 * Holds one page of activity entries: a list of rows, each with image, link, place, price, date,
 * title and button text, plus page and pageCount. Every field has a getter and nothing in these
 * classes sets one, so values reach the private fields from outside. All row fields are strings,
 * so price and people_number stay as text.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class ActivityEnterNameBean {
    /**
     * Null unless the received data has this object, so callers check it before reading the page.
     */
    private ActivityBean activity;

    public ActivityBean getActivity() {
        return activity;
    }

    public static class ActivityBean {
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
            private String button_str;
            private String img_url;
            private String link;
            private String people_number;
            private String place;
            private String price;
            private String start_date;
            private String title;

            public String getButton_str() {
                return button_str;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getLink() {
                return link;
            }

            public String getPeople_number() {
                return people_number;
            }

            public String getPlace() {
                return place;
            }

            public String getPrice() {
                return price;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
