package com.welrivel.chengdueye.bean;

public class YummyPaySucData {
    /**
     * The dining order just paid, same fields as an order waiting for review.
     */
    private YummyNeedRemarkList.OrderAllBean.ListBean data;

    public YummyNeedRemarkList.OrderAllBean.ListBean getData() {
        return data;
    }
}
