/*
 * Pairs a string count with comment rows reused from JiWaiAllData and a list of users, each given
 * as a uid and a nickname.
 */
package com.welrivel.chengdueye.bean;

import com.welrivel.chengdueye.wxapi.JiWaiAllData;
import java.util.List;

public class JiWaiContentInfo {
    public String count;
    public List<JiWaiAllData.ListBean.CommentBean> list;
    public List<UserListBean> user_list;

    public static class UserListBean {
        public String uid;
        public String nickname;
    }
}
