/*
 * Holds one page of tips plus a separate top tip (topInfo). topInfo has the same row type as the
 * list, so the top entry can be shown by the same thread-row code. Each row is a forum thread row
 * extended with its own ids, message, time, counts and images. The comment list is the only field
 * with a setter, so it can be attached after the page is read.
 */
package com.welrivel.chengdueye.bean;

import com.welrivel.chengdueye.wxapi.JiWaiAllData;
import java.io.Serializable;
import java.util.List;

public class BrokeTheNewsData {
    private BaoliaoBean baoliao;
    /**
     * Same type as the list's rows, not a separate shape; null when no top tip came with the page.
     */
    private BaoliaoBean.ListBean topInfo;

    public BaoliaoBean getBaoliao() {
        return baoliao;
    }

    public BaoliaoBean.ListBean getTopInfo() {
        return topInfo;
    }

    public static class BaoliaoBean {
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
         * A tip is listed by the forum thread-row delegates, so it is a thread row plus the tip's own
         * fields. Serializable: the list hands it to the detail screen in an Intent.
         */
        public static class ListBean extends OtherCenterBbsListBean.InfoBean.ThreadsListBean.ListBean {
            /**
             * These fields add to those inherited from the thread row; getters return them as
             * received.
             */
            private String pid;
            private String uid;
            private String message;
            private String add_time;
            /**
             * comment_count is a string, so it needs parsing before any arithmetic.
             */
            private String comment_count;
            private String uid_like;
            /**
             * big_img and UserImageArray are separate string lists.
             */
            private List<String> big_img;
            private List<String> UserImageArray;
            /**
             * Set on the client from the comment list (JiWaiContentInfo) of the tip.
             */
            private List<JiWaiAllData.ListBean.CommentBean> jiwaiCommentBean;

            public String getPid() {
                return pid;
            }

            public String getUid() {
                return uid;
            }

            public String getMessage() {
                return message;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getComment_count() {
                return comment_count;
            }

            public String getUid_like() {
                return uid_like;
            }

            public List<String> getBig_img() {
                return big_img;
            }

            public List<String> getUserImageArray() {
                return UserImageArray;
            }

            public List<JiWaiAllData.ListBean.CommentBean> getJiwaiCommentBean() {
                return jiwaiCommentBean;
            }

            /**
             * The only setter in these classes; it replaces the whole comment list rather than
             * merging into it.
             */
            public void setJiwaiCommentBean(List<JiWaiAllData.ListBean.CommentBean> jiwaiCommentBean) {
                this.jiwaiCommentBean = jiwaiCommentBean;
            }
        }
    }
}
