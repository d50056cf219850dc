package com.welrivel.chengdueye.bean;

public class CollectListBean {
    /**
     * Same page shape as the user's threads (CardListBean).
     */
    public CardListBean.DataBean data;
}
