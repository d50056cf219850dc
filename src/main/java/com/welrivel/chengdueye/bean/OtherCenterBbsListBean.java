/*
 * Holds one user page answer: the member's profile and a page of that member's forum threads.
 * ThreadsListBean adds page and pageCount to the rows. ListBean implements IBBSCommonList, so the
 * same rows fit any list typed by that interface. OtherCenterBean reuses MembersBean and ListBean.
 */
package com.welrivel.chengdueye.bean;

import java.io.Serializable;
import java.util.List;

public class OtherCenterBbsListBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private MembersBean members;
        private ThreadsListBean threadsList;

        public MembersBean getMembers() {
            return members;
        }

        public ThreadsListBean getThreadsList() {
            return threadsList;
        }

        public static class MembersBean {
            private String uid;
            /**
             * JSON key "nikcname" (sic).
             */
            private String nikcname;
            private String avatar;
            private String grouptitle;
            /**
             * extcredits1 and extcredits7 are strings, so any numeric use needs parsing.
             */
            private String extcredits1;
            private String extcredits7;
            /**
             * black and isFriend are booleans. Because the second field is itself named isFriend,
             * its getter comes out as isIsFriend.
             */
            private boolean black;
            private boolean isFriend;

            public String getUid() {
                return uid;
            }

            public String getNikcname() {
                return nikcname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getGrouptitle() {
                return grouptitle;
            }

            public String getExtcredits1() {
                return extcredits1;
            }

            public String getExtcredits7() {
                return extcredits7;
            }

            public boolean isBlack() {
                return black;
            }

            public boolean isIsFriend() {
                return isFriend;
            }
        }

        public static class ThreadsListBean {
            /**
             * list starts as an empty ArrayList, so it is null only if something assigns null to
             * it. A mapper that writes a null list value overrides this default.
             */
            public List<ListBean> list = new java.util.ArrayList<>();
            public int page;
            public int pageCount;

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
             * One row of every forum thread list (index, boards, user pages; also the base of the tip rows).
             */
            public static class ListBean implements IBBSCommonList, Serializable {
                /**
                 * link is public and also has a getter, so both forms reach the same value.
                 */
                public String link;
                private String name;
                private String title;
                private String nickname;
                private String tagStr;
                /**
                 * timestamp and viewTimes are strings, matching the String return types that
                 * IBBSCommonList declares.
                 */
                private String timestamp;
                private String viewTimes;
                private List<String> images;
                /**
                 * The public field isAD and the method isAD() share a name. Java allows this
                 * because fields and methods are looked up separately, and the method is the one
                 * that satisfies IBBSCommonList.
                 */
                public boolean isAD;

                @Override
                public boolean isAD() {
                    return isAD;
                }

                public String getLink() {
                    return link;
                }

                public String getName() {
                    return name;
                }

                public String getTitle() {
                    return title;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getTagStr() {
                    return tagStr;
                }

                public String getTimestamp() {
                    return timestamp;
                }

                public String getViewTimes() {
                    return viewTimes;
                }

                public List<String> getImages() {
                    return images;
                }
            }
        }
    }
}
