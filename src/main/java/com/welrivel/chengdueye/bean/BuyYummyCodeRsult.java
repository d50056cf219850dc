/*
 * Buying result: the order info with the bought code number as a string, reached through
 * getOrderInfo.
 */
package com.welrivel.chengdueye.bean;

public class BuyYummyCodeRsult {
    private OrderInfoBean orderInfo;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public static class OrderInfoBean {
        private String codeNumber;

        public String getCodeNumber() {
            return codeNumber;
        }
    }
}
