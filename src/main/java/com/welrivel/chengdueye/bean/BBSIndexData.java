package com.welrivel.chengdueye.bean;

import java.util.List;

public class BBSIndexData {
    public InfoBean info;

    public static class InfoBean {
        public List<ActivityBean> activity;
        /**
         * Same page of thread rows as a board or user page.
         */
        public OtherCenterBbsListBean.InfoBean.ThreadsListBean threads;

        public static class ActivityBean {
            public String title;
        }
    }
}
