/*
 * One page of today's store offers; each row is a search row with all of its getters, plus weekday
 * as a string.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class YummyStoreTodayListData {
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
     * A store list row plus the weekday it is on offer.
     */
    public static class ListBean extends SearchStoreListResult.ListBean {
        private String weekday;

        public String getWeekday() {
            return weekday;
        }
    }
}
