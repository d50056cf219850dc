/*
 * Answer to publishing a post: returnData holds the tid, read through getReturnData().getTid().
 */
package com.welrivel.chengdueye.bean;

public class SendBbsData {
    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {
        private String tid;

        public String getTid() {
            return tid;
        }
    }
}
