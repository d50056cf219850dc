package com.welrivel.chengdueye.bean;

import java.util.ArrayList;
import java.util.List;

public class BBSIndexData {
    /**
     * Pre-built empty, as CommunityListPresenter shows a new BBSIndexData before the first page arrives.
     */
    public InfoBean info = new InfoBean();

    public static class InfoBean {
        public List<ActivityBean> activity = new ArrayList<>();
        /**
         * Same page of thread rows as a board or user page.
         */
        public OtherCenterBbsListBean.InfoBean.ThreadsListBean threads = new OtherCenterBbsListBean.InfoBean.ThreadsListBean();

        public static class ActivityBean {
            public String title;
        }
    }
}
