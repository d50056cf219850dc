/*
 * Nests a list row two classes deep. Only the innermost ListBean carries data, and its images
 * field is an array that stays null when unset.
 */
package com.welrivel.chengdueye.bean;

public class CommunityData {
    public static class DataBean {
        public static class ListBean {
            public String subject;
            public String author;
            public String headerpic;
            public String href;
            public String[] images;
            public String lastpost;
            public String replies;
            public String views;
        }
    }
}
