/*
 * Two levels of forums: named groups, each holding forums with an fid and a name. All fields have
 * getters and none are set here.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class BbsFormusBean {
    private List<ForumsBean> forums;

    public List<ForumsBean> getForums() {
        return forums;
    }

    public static class ForumsBean {
        private String name;
        private List<ForumsData> forums;

        public String getName() {
            return name;
        }

        public List<ForumsData> getForums() {
            return forums;
        }

        public static class ForumsData {
            private String fid;
            private String name;

            public String getFid() {
                return fid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
