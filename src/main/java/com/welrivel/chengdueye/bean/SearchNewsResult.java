/*
 * Models a combined search response made of three lists. Activity threads and ordinary threads
 * share the ThreadsInfo shape, while news entries use NewInfo. NewsType tags NewInfo items, and
 * every NewInfo starts as NEWS_TYPE unless code overwrites its type.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class SearchNewsResult {

    public List<ThreadsInfo> activityThreads;
    public List<NewInfo> newInfo;
    public List<ThreadsInfo> threads;
    public enum NewsType {
        TITLE_TYPE, NEWS_TYPE, THREADS_TYPE, MORE_TYPE
    }

    public class ThreadsInfo{
        public String subject;
        public String author;
        public Integer tid;
        public Integer views;
        public String time;
        public String tid_link;
        public Integer fid;
    }
    public class  NewInfo {
        /**
         * This is set at construction, so a NewInfo stays NEWS_TYPE until something assigns
         * another constant.
         */
        public NewsType type = NewsType.NEWS_TYPE;

        public String category;
        public String title;
        public String come_from;
        public String time;
        public String views;
        public String comment_num;
        public String like_num;
        public String tagStr;
        public String jump_type;

        public List<String> img_url;

		public String tid;
		public String nid;
		public String news_type;
		public String link_url;

        public String video_url;
        public String video_time;
    }
}
