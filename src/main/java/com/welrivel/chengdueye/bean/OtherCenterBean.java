/*
 * Holds a member profile and that member's threads as a plain list. It reuses
 * OtherCenterBbsListBean's MembersBean and row class but has no page or pageCount.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class OtherCenterBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private OtherCenterBbsListBean.InfoBean.MembersBean members;
        private List<OtherCenterBbsListBean.InfoBean.ThreadsListBean.ListBean> threadsList;

        public OtherCenterBbsListBean.InfoBean.MembersBean getMembers() {
            return members;
        }

        public List<OtherCenterBbsListBean.InfoBean.ThreadsListBean.ListBean> getThreadsList() {
            return threadsList;
        }
    }
}
