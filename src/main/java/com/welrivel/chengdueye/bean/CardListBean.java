/*
 * One page of the user's threads in public fields, reusing CommunityData's row type for each
 * entry.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class CardListBean {
    public DataBean data;

    public static class DataBean {
        public List<CommunityData.DataBean.ListBean> list;
        public int page;
        public int pageCount;
    }
}
