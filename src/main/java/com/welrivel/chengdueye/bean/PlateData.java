/*
 * Board data for the post editor: the boards a post can go to, a thread list and the board new
 * posts go to. The nested ForumBean has a select flag, its one field with a setter, so a screen
 * can mark the chosen board in place.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class PlateData {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private List<ForumBean> forum;
        /**
         * JSON key "theads" (sic).
         */
        private OtherCenterBbsListBean.InfoBean.ThreadsListBean theads;
        /**
         * The board new posts go to: name and sub-boards, as in the board list.
         */
        private BbsFormusBean.ForumsBean postConfig;

        public List<ForumBean> getForum() {
            return forum;
        }

        public OtherCenterBbsListBean.InfoBean.ThreadsListBean getTheads() {
            return theads;
        }

        public BbsFormusBean.ForumsBean getPostConfig() {
            return postConfig;
        }

        public static class ForumBean {
            private String fid;
            private String name;
            /**
             * Defaults to false when the answer has no such key; setSelect marks the board the
             * user picked.
             */
            private boolean select;

            public String getFid() {
                return fid;
            }

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
