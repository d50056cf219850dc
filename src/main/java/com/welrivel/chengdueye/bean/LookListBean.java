package com.welrivel.chengdueye.bean;

import java.io.Serializable;
import java.util.List;

public class LookListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Tab label of the emoji group.
         */
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * An emoji image and the code put into the text. Serializable: pages get them in a Bundle.
         */
        public static class ListBean implements Serializable {
            private String img;
            private String code;

            public String getImg() {
                return img;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
