/*
 * Holds a list of column entries, each with an id, a title, a brief and two separate image fields.
 * The fields are private and have getters only, so nothing shown here fills them; a
 * reflection-based mapper has to.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class ColumnData {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String zid;
        private String title;
        private String brief;
        private String img_url;
        private String list_img;

        public String getZid() {
            return zid;
        }

        public String getTitle() {
            return title;
        }

        public String getBrief() {
            return brief;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getList_img() {
            return list_img;
        }
    }
}
