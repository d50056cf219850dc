/*
 * Wraps a JiWaiAllData object under info.paipaiList, which is read only through getters; nothing
 * here sets it.
 */
package com.welrivel.chengdueye.bean;

import com.welrivel.chengdueye.wxapi.JiWaiAllData;

public class OtherCenterJiwaiListBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private JiWaiAllData paipaiList;

        public JiWaiAllData getPaipaiList() {
            return paipaiList;
        }
    }
}
